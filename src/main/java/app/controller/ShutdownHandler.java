/*
 * Handler whose only recognised event code, the one captureContext returns, opens a dialog through
 * the UI controller; any other code is logged as unknown. Its execution and event locks are fresh
 * private objects, so it shares no lock with other handlers, and isInterrupted is always false.
 */
package app.controller;

import ui3.ViewNode;

public class ShutdownHandler extends AbstractParentHandler2 {

    public ShutdownHandler(ApplicationController controller, ViewNode node) {
        super(controller, node);

        this.controller = controller;
        setLock(new Object());
        setEventLock(new Object());
    }

    public int captureContext() {
        // The event code that shows the quit dialog 100002.
        return 16777916;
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
        switch (eventCode) {
            case 16777916:
                ApplicationController.uiController.showErrorDialog(100002);
                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "Unknown event code");
        }
    }

    public ApplicationController controller;
}
