/*
 * Worker-thread task that writes the archive progress request and sends it through its
 * ArchiveProgressHandler. Inside execute, the handler posts events to the main thread and waits on
 * the shared lock until the response has been handled. If the configuration cannot be read or the
 * XML cannot be written, nothing is sent and the handler gets error code 31.
 */
package app.controller;

import app.session.SessionState;
import app.thex.DefaultRootWriter;
import app.xmlwriter.XmlWriteException;
import config.ConfigException;
import java.io.ByteArrayOutputStream;
import ui3.ViewNode;

/**
 * This task is run on a separate thread and deals with sending the HTTP request by calling
 * {@link ArchiveProgressHandler#execute}.
 * 
 *
 */
public class ArchiveProgressTask extends RetryableTask{
  
  
  /**
   * The delay and the retryable flag come from the handler's createTask.
   */
  public ArchiveProgressTask(ApplicationController controller, int delayTime, ViewNode listener, ArchiveProgressHandler handler, boolean retryable){
    super(controller, delayTime, listener, handler, retryable);
  }
  
  @Override
  public void loadWork()throws java.lang.InterruptedException{
    // A task cancelled before it runs only logs and sends nothing.
    if(!isCancelled()){
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.ArchiveProgressTask.doLoad(): loading task");
      try {
        
        
        ByteArrayOutputStream xmlRequest = new ByteArrayOutputStream();
        // The retryable flag is written into the request, and the handler sets it from its
        // cancellable flag.
        DefaultRootWriter xmlWriter = new DefaultRootWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(), controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(), isRetryable());    
        xmlWriter.write(xmlRequest);
  
        ((ArchiveProgressHandler)getHandler()).execute(xmlRequest, controller.serverConfig.getServerSettings());
      } catch (ConfigException ce) {
        // The error goes through the handler, so it reaches the user through the handler's usual
        // error path.
        getHandler().handleError(new ApplicationException(31, ce.getMessage(), ce, false, ""));
      } catch (XmlWriteException we) {
        getHandler().handleError(new ApplicationException(31, we.getMessage(), we, false, ""));
      }
    }else{
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.ArchiveProgressTask.doLoad(): task has been cancelled");
    }
  }

}
