package app.controller;

import app.docs.DocException;
import app.shell.EventDispatcher;
import ui3.ViewNode;

public class OrientationChangeHandler extends AbstractParentHandler2 {

    public OrientationChangeHandler(ApplicationController controller, ViewNode node) {
        super(controller, node);

        this.controller = controller;
        setLock(new Object());
        // Unlike the private locks of other handlers, the event lock is the controller-wide
        // orientationLock, shared with anything else that synchronizes on it.
        setEventLock(controller.orientationLock);
    }

    @Override
    public void cancelWork() {
    }

    @Override
    public boolean isInterrupted() {
        return false;
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        switch (eventCode) {
            case 16778016:


                try {
                    // Reads the orientation when the event is handled, not when it was posted.
                    ApplicationController.viewManager.changeOrientation(EventDispatcher.orientationX, EventDispatcher.orientationY);
                } catch (DocException ex) {
                    // Code 20, reported through the controller's standard exception path.
                    ApplicationController.getInstance().handleStandardException(ex, 20, false, "Could not apply orientation change.", "");
                    LogController.getInstance().log(2, "DisplayException has been when applying orientation changes ", ex);
                }

                break;
            default:
                LogController.getInstance().log(2, "Unknown event code");
        }
    }

    public ApplicationController controller;
}
