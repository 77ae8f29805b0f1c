/*
 * Task handler that also keeps a cancellable flag fixed at construction and passes everything else
 * up to AbstractTaskHandler.
 */
package app.controller;

import ui3.ViewNode;

public abstract class AbstractFlaggedHandler extends AbstractTaskHandler{
  
  public ApplicationController controller;
  
  final boolean cancellable; 
    

  public AbstractFlaggedHandler(ApplicationController controller, ViewNode listener, int eventCode, String commandName, boolean cancellable) {
    super(controller, listener, eventCode, commandName);
    this.controller = controller;
    this.cancellable = cancellable;
  }
  

  /**
   * CameraActionHandler passes this value to each task it creates as that task's retryable flag.
   */
  public boolean isCancellable() {
    return cancellable;
  }

}
