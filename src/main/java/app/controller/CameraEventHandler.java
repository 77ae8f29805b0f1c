/*
 * Main-thread handler for camera response events. One code stores the returned file list and
 * starts a camera action call. The other asks the camera controller to check that its UI has
 * closed.
 */
package app.controller;

import app.camera.CameraController;
import ui3.ViewNode;

/**
 * Handles the events posted for the camera controller.
 *
 */
public class CameraEventHandler extends AbstractParentHandler2 {
  
  public CameraEventHandler(ApplicationController controller, ViewNode listener) {
    super(controller, listener);
    // Swaps the controller's shared locks, taken by the parent constructor, for objects used only
    // by this handler.
    setLock(new Object());
    setEventLock(new Object());
  }

  @Override
  public void handleEvent(ViewNode node, int eventId) {
    // The cast comes before the switch, so every event posted here must be a ResponseEvent, even
    // one with an unknown code.
    ResponseEvent event = (ResponseEvent) node;
   
    switch (eventId) {
      case 16777716:
        CameraController.getInstance().setFileList(event.getResult());
        (new CameraActionHandler(controller, node, 0, "cameraaction", false)).start();
        break;
      case 16777717:
      CameraController.getInstance().checkUiClosed();
      break;
      
      default:
        LogController.getInstance().log(LogController.ERROR, "Unknown event code");
    }
  }

  @Override
  public void addDialogListener() {

  }

  @Override
  public boolean isInterrupted() {
    // Never reports an interrupt, so displayDialog always waits on the lock.
    return false;
  }
}
