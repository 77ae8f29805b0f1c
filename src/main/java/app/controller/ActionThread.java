/*
 * Runs on its own thread and posts two events to the window manager in order: a ResponseEvent
 * carrying a CameraEventHandler built on a new picture control, then a SendActionEvent carrying a
 * SendActionHandler and the file receiver.
 */
package app.controller;

import app.docs2.FileReceiverController;
import ui3.WindowManager;

public class ActionThread extends Thread {
    public ActionThread(ApplicationController controller, FileReceiverController fileReceiver) {
        this.controller = controller;
        request = fileReceiver;
    }

    @Override
    public void run() {
        CameraEventHandler cameraHandler = new CameraEventHandler(controller, controller.newPictureControl());
        WindowManager.postEvent(new ResponseEvent(controller, cameraHandler, null), 16777717);

        SendActionHandler sendHandler = new SendActionHandler(controller, controller.newDocSendControl());
        // captureContext() returns 16777816, the code SendActionHandler.handleEvent acts on, so
        // the event takes its sendaction branch.
        WindowManager.postEvent(new SendActionEvent(controller, sendHandler, request), sendHandler.captureContext());
    }

    public ApplicationController controller;
    final FileReceiverController request;
}
