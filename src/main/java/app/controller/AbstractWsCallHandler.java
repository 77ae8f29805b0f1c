package app.controller;

import app.docs.DocException;
import app.platform.Util;
import config.ServerSettings;
import java.io.ByteArrayOutputStream;
import net.ServerConnection;
import ui3.ViewNode;
import ui3.WindowManager;

public abstract class AbstractWsCallHandler extends ComponentHandler{
  
  /**
   * Incremented after each server round trip. It is reset only through setCallCount.
   */
  int callCount = 0;
  
  
  public AbstractWsCallHandler(ApplicationController controller, ViewNode listener, int eventCode, String commandName) {
    super(controller, listener, eventCode, commandName);
  }
  
  /**
   * Returns the event code for the given HTTP response code. Used when the worker thread is
   * able to immediately know what type of error has just occurred wether it be a non existent server or no route
   * to a server.
   * 
   * @param requestCode the HTTP response code
   * @return the integer constant for the given response code
   */
  public abstract int toEventCode(int requestCode);
  
  public int execute(ByteArrayOutputStream xmlRequest, ServerSettings serverSettings) throws InterruptedException {
    return executeCall(xmlRequest, null, serverSettings);
  }
  
  /**
   * Send the HTTP request and wait for the response.
   * 
   * @param xmlRequest the ByteArrayOutputStream containing the data to send
   * @param params the headers to append to the request
   * @param serverSettings the server settings (needed for the server url)
   * @return the event code for the response, or the error code if the server is not compatible
   * @throws InterruptedException if interrupted while waiting
   */
  public int executeCall(ByteArrayOutputStream xmlRequest, String[] params, ServerSettings serverSettings)
      throws InterruptedException{
    int responseCode;
    try{
      // If the server version check fails, no request is sent. Code 301 is returned after the
      // error has been reported.
      if (requiresCompatibility() && !VersionChecker.isVersion10089()) {
        return handleIncompatibleServer();
      }
      // The event lock is held for the whole exchange. Another call sharing the same lock cannot
      // start until this response has been processed.
      synchronized (getEventLock()) {
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "+ getCommandName() + " aquired execution mutex " + getEventLock().toString());
        
        if(needsProgressWindow()){
          // The progress event is posted while holding the lock, and wait releases it.
          // handleShowProgress on the main thread can therefore notify only after this thread is
          // waiting.
          synchronized (getLock()) {
            WindowManager.postEvent(new HandlerEvent(controller, this), 16777516);
            // When interrupted, the thread goes on without waiting, so the progress window may not
            // be up yet.
            if(!isInterrupted()) {
              LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "  + getCommandName() + " going to wait for the progress window to be displayed");
              getLock().wait();
              LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "  + getCommandName() + " returned from waiting for the progress window to be displayed");
            } else {
              LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "  + getCommandName() + " thread has been interrupted");
            }  
          }
        }
  
        if (shouldLogRequest()) {
          LogController.getInstance().log(6,
              "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName()
                  + "  doing " + getCommandName() + "; data that will be sent: \n"
                  + xmlRequest);
        }
  
        ServerConnection connection = new ServerConnection();
        LogController.getInstance().log(LogController.TRACE,
            "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName()
                + " " + getCommandName() + " server connection created");
        // The target is the settings URL followed directly by the command name, with no separator
        // added.
        responseCode = connection.connect(serverSettings.getUrl() + getCommandName(),
            xmlRequest.toByteArray(), params);
        LogController.getInstance().log(6,
            "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName()
                + " " + getCommandName() + " returned with response code " + responseCode);
        LogController.getInstance().log(LogController.TRACE,
            "ApplicationController.AbstractWsCallHandler.executeCall(): " + getCommandName()
                + ": size of response is "
                + ((connection.getResponseData() != null) ? connection.getResponseData().length : 0));
        byte[] data = connection.getResponseData();
        callCount ++ ;
        LogController.getInstance().log(7,
          "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName()
              + " " + getCommandName() + ": trying to pass control back to the main thread");
      
        synchronized (getLock()) {
          // The raw result chooses the event the main thread handles, for example 200 goes to the
          // subclass success event and -3 to the shared cancel event. The data is attached even
          // for failure codes.
          WindowManager.postEvent(new ByteArrayTask(controller, this, data), toEventCode(responseCode));
          if(!isInterrupted()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "  + getCommandName() + " going to wait for the result to be processed");
            getLock().wait();
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): "  + Util.currentThreadName() + " "  + getCommandName() + " returned from waiting for the result to be processed");
          } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): "  + Util.currentThreadName() + " "  + getCommandName() + " thread has been interrupted");
          }
        }
        
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.executeCall(): " + Util.currentThreadName() + " "  + getCommandName() + " going to release execution mutex " + getEventLock().toString());
        // The value returned is the mapped event code, not the raw HTTP response code.
        responseCode = toEventCode(responseCode);
      }
    }catch(WrappedException we){
      // A WrappedException anywhere in the call is reported as an incompatible server with code
      // 301.
      responseCode = handleIncompatibleServer();
    }
    return responseCode;
  }
  
  public void handleFailedCall(String commandName, int errorCode) {
    

    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleFailedCall(): " + Util.currentThreadName() + " going to aquire the process mutex for event " + commandName);
    
    synchronized (getLock()) {
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleFailedCall(): " + Util.currentThreadName() + " aquired the process mutex for event " + commandName);
      
      handleError(new ApplicationException(errorCode, controller.getErrorString(errorCode)));
      
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleFailedCall(): " + Util.currentThreadName() + " going to release the process mutex for event " + commandName);
    }
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleFailedCall(): " + Util.currentThreadName() + " released the process mutex for event " + commandName);
  }
  
  /**
   * Processes the response data of a successful WS call.
   * 
   * @param rawResponse the raw bytes of the response
   */
  public abstract void onResponse(byte[] rawResponse);

  /**
   * These event ids are shared by all call handlers. Any other id is only logged.
   */
  public void handleCommonEvents(ViewNode node, int eventId) {
    switch (eventId) {
      case 16777217:
        handleCancelledConnection("CONNECTION_CANCELLED");
        break;
      case 16777416:
        handleExceptionEvent("HANDLE_EXCEPTION", node);
        break;
      case 16777516:
        handleShowProgress("DISPLAY_PROGRESS");
        break;
      
      default:
        LogController.getInstance().log(LogController.ERROR,
            "ApplicationController.AbstractWsCallHandler.handleCommonEvents(): Unknown event types");
    }
    
  }
  /**
   * We are at the beginning of the ws call. The thread has now awakened
   * and the progress window should be displayed. The main thread shows the
   * progress window and notifies the worker thread.
   * 
   * @param commandName the name of the event
   */
  public void handleShowProgress(String commandName) {
    
    LogController.getInstance()
        .log(LogController.TRACE,
            "ApplicationController.AbstractWsCallHandler.handleShowProgress(): "
                + Util.currentThreadName()
                + " going to aquire the process mutex for event " + commandName);
    synchronized (getLock()) {
      LogController
          .getInstance()
          .log(LogController.TRACE,
              "ApplicationController.AbstractWsCallHandler.handleShowProgress(): "
                  + Util.currentThreadName() + " aquired the process mutex for event  "
                  + commandName);
      
      // show progress window
      try {
        // A failure to show the window is reported with code 20, but the waiting worker is still
        // notified below.
        ApplicationController.uiController.displayProgress();
      } catch (DocException ex) {
        controller.handleStandardException(ex, 20, false, "", ex.getMessage());
      }
      
      LogController
          .getInstance()
          .log(LogController.TRACE,
              "ApplicationController.AbstractWsCallHandler.handleShowProgress(): "
                  + Util.currentThreadName() + " going to release the process mutex for event  "
                  + commandName);
      getLock().notifyAll();
    }

    LogController.getInstance()
        .log(LogController.TRACE,
                "ApplicationController.AbstractWsCallHandler.handleShowProgress(): "
                + Util.currentThreadName() + " released the process mutex for event  "
                + commandName);
  }
  
  /**
   * The connection has been cancelled. The main thread notifies the worker thread.
   * 
   * @param commandName the name of the event
   */
  public void handleCancelledConnection(String commandName) {
    
    LogController.getInstance()
        .log(
                8,
            "ApplicationController.AbstractWsCallHandler.handleCancelledConnection(): "
                + Util.currentThreadName()
                + " going to aquire the process mutex for event  "
                + commandName);
    synchronized (getLock()) {
      LogController
          .getInstance()
          .log(
              8,
              "ApplicationController.AbstractWsCallHandler.handleCancelledConnection(): "
                  + Util.currentThreadName() + " aquired the process mutex for event  "
                  + commandName);

      LogController.getInstance().log(LogController.TRACE,
          "ApplicationController.AbstractWsCallHandler.handleCancelledConnection: "
                  + Util.currentThreadName() + " connection has been cancelled");
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleCancelledConnection: " + Util.currentThreadName() + " going to release the process mutex for event  " + commandName);
      // Cancellation only wakes the waiting worker; no error is reported here.
      getLock().notifyAll();
    }
    
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleCancelledConnection(): " + Util.currentThreadName() + " released the process mutex for event  " + commandName);
  }
  
  /**
   * Called when a ws call has successfully completed. The 
   * worker thread has set some data on the event node so we must manipulate and possibly process this
   * data. We must display any error dialogs if this must be done.
   * 
   * @param commandName the string representing the success event for this ws call
   * @param node the event carrying the response data
   */
  public void handleSuccessfulCall(String commandName, ViewNode node){
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSuccessfulCall(): " + Util.currentThreadName() + " going to aquire the process mutex for event " + commandName);
    
    synchronized (getLock()) {
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSuccessfulCall(): " + Util.currentThreadName() + " aquired the process mutex for event " + commandName);
      
      // The node must be the ByteArrayTask posted by executeCall.
      onResponse(((ByteArrayTask)node).getData());  

      // If processing opened a dialog, the worker is left waiting. This handler is registered as a
      // listener so the dialog's outcome can resume processing later.
      if(ApplicationController.uiController.isErrorDialogShown()){
        // if dialog is on display, don't wake up worker thread, add the dialog listened
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSucessfulCall(): error dialog is on display, going to add listener");
        controller.addListener(AbstractWsCallHandler.this);
      }else{
        // normal case, finish processing and wake up the worker thread
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSucessfulCall(): " + Util.currentThreadName() + " going to release the process mutex for event " + commandName);
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSucessfulCall(): going to notify the workerthread");
        getLock().notifyAll();
      }
    }
    LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractWsCallHandler.handleSuccessfulCall(): " + Util.currentThreadName() + " released the process mutex for event " + commandName);
  }

  public void setCallCount(int callCount) {
    this.callCount = callCount;
  }

  public abstract String getCommandName();

  /**
   * @return whether the request data is logged before it is sent
   */
  public boolean shouldLogRequest() {
    return true;
  }

  /**
   * @return Returns the callCount.
   */
  public int getCallCount() {
    return callCount;
  }
  
  int handleIncompatibleServer(){
    // The same code, 301, is both reported and returned, so the caller sees it as the call result.
    handleError(new ApplicationException(301, "TheMobileManager is not compatible"));
    return 301;
  }
  
  // Subclasses can override this when the call does not need to show a progress window.
  public boolean needsProgressWindow(){
    return true;
  }
  
  
  // Whether this call requires the server version check; a call can override this to return false.
  public boolean requiresCompatibility(){
    return true;
  }
  
}
