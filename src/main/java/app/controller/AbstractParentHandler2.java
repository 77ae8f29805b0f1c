package app.controller;

import app.platform.Util;
import app.shell.EventDispatcher;
import ui3.ViewNode;
import ui3.WindowManager;

/**
 * This eventhandler is responsible for dealing with an exception found when doing the actual work implemented
 * by a handler. It could be that the task cannot be completed. It uses a mutex to pause the worker thread while
 * asking the user what to do. 
 * 
 **/
public abstract class AbstractParentHandler2 implements ControllerListener{
  
  /**
   * a mutex to pause the worker thread
   */
  Object lock;
  
  /**
   * a mutex to prevent threads from starting a ws call when alread existing one is in progress
   */
  Object eventLock;

  /**
   * the corresponding controller
   */
  public ApplicationController controller;
    
  final ViewNode listener; 
  
  /**
   * captureContext reads controller fields, so controller must be assigned before it runs. The
   * lock and event lock start out shared with the controller's fileLock and sendLock. Subclasses
   * may replace them with setLock and setEventLock.
   */
  public AbstractParentHandler2(ApplicationController controller, ViewNode listener) {
    this.controller = controller;
    captureContext();
    this.listener = listener;

  }
  
  private void captureContext() {
    this.lock = controller.fileLock;
    this.eventLock = controller.sendLock;
  }

  /**
   * Handles the error directly on the main thread, otherwise posts it to the main thread and waits.
   * 
   * @param e the error
   */
  @Override
  public void handleError(ApplicationException e) {
    addDialogListener();
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.processTaskException(): dialog listener added");
    
    // The main thread is the one that handles posted events, so posting from it and then waiting
    // would never be woken. It therefore handles the error directly.
    if(Thread.currentThread()!=null && (Thread.currentThread().equals(controller.mainThread) || Thread.currentThread().equals(EventDispatcher.getMainThread()))) {
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.processTaskException(): going to handle exception");
      
      dispatchException(e);      
      
    } else {
      // The event is posted while this thread holds the lock, and wait releases it. This means
      // handleExceptionEvent on the main thread cannot take the lock and notify before this thread
      // is waiting.
      synchronized (getLock()) {
        WindowManager.postEvent(new ErrorEvent(controller, this, e), 16777416);
        displayDialog();
      }
    }
     
  }
  
  /**
   * Use to provide a mutex for the worker thread to pause execution while waiting for user input
   * 
   * @param lock the Object
   */
  public void setLock(Object lock) {
    this.lock = lock;
  }

  /**
   * Implemented by the subclass to provide a way for the error dialog to alert the handler
   * that the user has selected an option and return the worker thread
   */
  public abstract void addDialogListener();

  void dispatchException(ApplicationException e) {
    controller.handleStandardException(e, e.getCode(), e.isRetryable(),e.getHint(), e.getMessage());
  }
  
  public void setEventLock(Object lock) {
    this.eventLock = lock;
  }
  
  /**
   * Catch an ApplicationException thrown by a particular file command, transmission command or service 
   * method and display the dialog asking the user to retry or cancel.
   * 
   * @param commandName a String representing the name of the command
   * @param e the error
   */
  public void handleExceptionEvent(String commandName, ViewNode e) {
    // The node must be the ErrorEvent posted by handleError; any other type fails the cast.
    ErrorEvent event = (ErrorEvent) e;
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleException(): " + Util.currentThreadName() + " going to aquire the process mutex for event " + commandName);
    
    synchronized (getLock()) {
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleException: " + Util.currentThreadName() + " aquired the process mutex for event  " + commandName);
      dispatchException(event.getError());
      
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleException: " + Util.currentThreadName() + " going to release the process mutex for event  " + commandName);
    }
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleException: " + Util.currentThreadName() + " released the process mutex for event  " + commandName);
    
  }
  
  public abstract boolean isInterrupted();

  public ViewNode getListener() {
    return listener;
  }

  public Object getLock() {
    return lock;
  }

  public Object getEventLock() {
    return eventLock;
  }

  /**
   * The caller must hold getLock(), or Object.wait throws IllegalMonitorStateException. If
   * isInterrupted is true, no wait happens. An InterruptedException is swallowed and the method
   * returns as if woken.
   */
  public void displayDialog() {
    
    try {
      // wait for the main thread to wake the thread up from the wait state
      // either when the dialog is dismissed or when the progress window has been displayed
      if(!isInterrupted()) {
        getLock().wait();
      } else {
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.displayFunctionDialog(): thread has been interrupted");
      }
    } catch (java.lang.InterruptedException ex) {

    }
  }
}
