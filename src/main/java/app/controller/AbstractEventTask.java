/*
 * Base task that keeps the controller, a view node and the handler it reports to, and passes the
 * delay with a null second argument to its parent. Both cancel hooks only mark the task cancelled.
 */
package app.controller;

import app.task2.StatefulTask;
import ui3.ViewNode;

public abstract class AbstractEventTask extends StatefulTask{
  
  public ApplicationController controller;
  
  final ViewNode listener;
  
  final ControllerListener handler;
  
  public AbstractEventTask(ApplicationController controller, int delay, ViewNode listener, ControllerListener handler) {
    super(delay, null);
    this.controller = controller;
    this.listener = listener;
    this.handler = handler;
  }

  @Override
  public void cancelWork(){
    setCancelled(true);
  }
  
  @Override
  public void cancelLoad(){
    setCancelled(true);
  }
  
  /**
   * Returns the handler given to the constructor, whichever hook the task is in.
   */
  public ControllerListener getHandler(){
    return handler;
  }

  @Override
  public void releaseResources(){

  }
  
  
  
  
}
