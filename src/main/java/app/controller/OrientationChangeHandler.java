/*
 * Handler for orientation changes: on event 16778016 it asks the UI controller to resize windows
 * from EventDispatcher's screen height and width, and any other code is logged as unknown. It uses
 * a private execution lock but shares the controller's orientationLock as its event lock, and
 * isInterrupted is always false.
 */
package app.controller;

import app.shell.EventDispatcher;
import ui3.ViewNode;

public class OrientationChangeHandler extends AbstractParentHandler2 {

    public OrientationChangeHandler(ApplicationController controller, ViewNode node) {
        super(controller, node);

        this.controller = controller;
        setLock(new Object());
        setEventLock(controller.orientationLock);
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
            case 16778016:


                ApplicationController.uiController.resizeWindows(EventDispatcher.screenHeight, EventDispatcher.screenWidth);

                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "Unknown event code");
        }
    }

    public ApplicationController controller;
}
