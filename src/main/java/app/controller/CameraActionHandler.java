package app.controller;

import app.task.TypedTask;
import java.util.Vector;
import ui3.ViewNode;

/**
 * This handler is responsible for doing the camera action service call on another thread and
 * displaying the progress window appropriately.
 * 
 *
 */
public class CameraActionHandler extends AbstractFlaggedHandler{
  
  
  
  public CameraActionHandler(ApplicationController controller, ViewNode listener, int eventCode, String commandName, boolean cancellable) {
    super(controller, listener, eventCode, commandName, cancellable);
  }

  @Override
  public int toEventCode(int requestCode) {
    int typedCode;
    // 200 maps to success, -3 to the shared cancel event and -2 to no route. Every other result
    // counts as failure.
    switch (requestCode) {
      case 200:
        typedCode = 16777235;
        break;
      // connection cancelled
      case -3:
        typedCode = 16777217;
        break;
      // no route to host
      case -2:
        typedCode = 16777218;
        break;
      default:
        typedCode = 16777236;
        break;
    }
    return typedCode;
  }

  @Override
  public void handleEvent(ViewNode node, int eventId) {
    switch (eventId) {
      case 16777235:
        handleSuccessfulCall("CAMERA_ACTION_SUCCESS", node);
        break;
      case 16777236:
        handleFailedCall("CAMERA_ACTION_FAILED", 102);
        break;
      // No route reports code 100, while other failures report code 102.
      case 16777218:
        handleFailedCall("NO_ROUTE_TO_HOST", 100);
        break;
      default:
        handleCommonEvents(node, eventId);
    }
  }

  @Override
  public Vector getPreprocessErrors(){
    return null;
  }

  @Override
  public String getCommandName() {
    return "cameraaction";
  }

  @Override
  public void finishProcessing() {
    
  }
  
  
 
  @Override
  public TypedTask createTask(){
    // The task type comes from resolveWidgetType, and the cancellable flag becomes the task's
    // retryable flag.
    return new CameraActionTask(controller, resolveWidgetType(captureContext()), getListener(), this, isCancellable());
  }

}
