/*
 * Handler that acts on event 16777816, the code captureContext returns, by checking the event's
 * file receiver. A receiver still receiving is reset and error dialog 66 is shown; otherwise the
 * controller connects the receiver with the sendaction command. Other codes are only logged. Both
 * its locks are new private objects, and isInterrupted is always false.
 */
package app.controller;

import app.docs2.FileReceiverController;
import ui3.ViewNode;

public class SendActionHandler extends AbstractParentHandler2 {

    public SendActionHandler(ApplicationController controller, ViewNode node) {
        super(controller, node);

        this.controller = controller;
        setLock(new Object());
        setEventLock(new Object());
    }

    public int captureContext() {
        return 16777816;
    }

    @Override
    public void addDialogListener() {
    }

    @Override
    public boolean isInterrupted() {
        return false;
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        // The cast happens before the switch, so a node that is not a SendActionEvent throws
        // ClassCastException even for an unknown code.
        SendActionEvent event = (SendActionEvent)node;

        switch (eventCode) {
            case 16777816:
                FileReceiverController request = event.getRequest();

                // A receiver that is still receiving is reset and error 66 is shown
                // instead of dispatching "sendaction".
                if (request.isReceiving()) {
                    request.reset();
                    ApplicationController.uiController.showErrorDialog(66);
                } else {
                    controller.connect(request, "sendaction");
                }

                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "Unknown event code");
        }
    }

    public ApplicationController controller;
}
