package app.controller;

import app.task.TypedTask;
import ui3.ViewNode;

/**
 * A super class for handlers that depend on running a parsing task in parallel with the ws call
 * while the progress window is on display.
 *  
 *
 */
public abstract class AbstractTaskHandler extends AbstractGetXmlHandler{
  

  
  public AbstractTaskHandler(ApplicationController controller, ViewNode listener, int eventCode, String commandName) {
    super(controller, listener, eventCode, commandName);
  }
  
  /**
   * When the worker thread is awakened by a interrupting thread, this method must be called by the subclass
   * to know whether or not it should continue execution or finish what it is doing. 
   */
  @Override
  public boolean isInterrupted() {
    // Interruption here means the shared application state is busy. Waiting threads then skip
    // their wait.
    return ApplicationController.state.isRunning();
  }
  public void start() {
    // Each call creates a fresh task through createTask.
    ApplicationController.state.submit(createTask());
  }
  public abstract TypedTask createTask();
  
}
