package app.controller;

import app.task.TypedTask;
import ui3.ViewNode;

/**
 * This handler is responsible for doing the archive progress service call on another thread and
 * displaying the progress window appropriately.
 * 
 *
 */
public class ArchiveProgressHandler extends AbstractFlaggedHandler{
  
  
  final boolean cancellable2;
  
  public ArchiveProgressHandler(ApplicationController controller, ViewNode listener, int eventCode, boolean should, boolean cancellable) {
    // The 'should' argument becomes the cancellable flag, which reaches the task as its retryable
    // flag. The 'cancellable' argument only decides whether a progress window is shown. The
    // command name passed up is empty, and getCommandName supplies the one used in the URL.
    super(controller, listener, eventCode, "", should);
    this.cancellable2 = cancellable;
  }

  @Override
  public int toEventCode(int requestCode) {
    int typedCode;
    // 200 maps to success, -3 to the shared cancel event and -2 to no route. Every other result
    // counts as failure.
    switch (requestCode) {
      case 200:
        typedCode = 16777229;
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
        typedCode = 16777230;
        break;
    }
    return typedCode;
  }
  
  @Override
  public void handleEvent(ViewNode node, int eventId) {
    switch (eventId) {
      case 16777229:
        handleSuccessfulCall("ARCHIVE_PROGRESS_SUCCESS", node);
        break;
      case 16777230:
        handleFailedCall("ARCHIVE_PROGRESS_FAILED", 63);
        break;
      // No route and an ordinary failure both report code 63.
      case 16777218:
        handleFailedCall("NO_ROUTE_TO_HOST", 63);
        break;
      default:
        handleCommonEvents(node, eventId);
    }
  }
  
  
  @Override
  public java.util.Vector getPreprocessErrors(){
    return null;
  }

  @Override
  public String getCommandName() {
    return "getarchiveprogress";
  }

  @Override
  public void finishProcessing() {
    
  }
  
  /**
   * Whether this call shows a progress window is given to the constructor.
   */ 
  @Override
  public boolean needsProgressWindow(){
    return this.cancellable2;
  }
  
  @Override
  public TypedTask createTask(){
    // The task type comes from the recovery point given to the constructor (resolveWidgetType),
    // the type the task runner routes on.
    return new ArchiveProgressTask(controller, resolveWidgetType(captureContext()), getListener(), this, isCancellable());
  }

}
