/*
 * Worker-thread task that writes the camera action request and sends it through its
 * CameraActionHandler, which blocks this thread until the main thread has processed the response.
 * If the configuration cannot be read or the XML cannot be written, nothing is sent and the
 * handler gets error code 31.
 */
package app.controller;

import app.camera.CameraController;
import app.session.SessionState;
import app.thex.CameraRootWriter;
import app.xmlwriter.XmlWriteException;
import config.ConfigException;
import java.io.ByteArrayOutputStream;
import ui3.ViewNode;

/**
 * This task is run on a separate thread and deals with sending the HTTP request by calling
 * {@link CameraActionHandler#execute}.
 * 
 *
 */
public class CameraActionTask extends RetryableTask{
  
  
  /**
   * CameraActionHandler.createTask passes its cancellable flag here as retryable.
   */
  public CameraActionTask(ApplicationController controller, int delayTime, ViewNode listener, CameraActionHandler handler, boolean retryable){
    super(controller, delayTime, listener, handler, retryable);
  }
  
  @Override
  public void loadWork()throws java.lang.InterruptedException{
    // A cancelled task sends nothing and only logs.
    if(!isCancelled()){
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.CameraActionTask.doLoad(): loading task");
      try {
        
        
        ByteArrayOutputStream xmlRequest = new ByteArrayOutputStream();
        CameraRootWriter xmlWriter;
          // The request carries the camera controller's current list, read when the task runs,
          // together with the session, device, server and credentials settings and the retryable
          // flag.
          xmlWriter = new CameraRootWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(), controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(), isRetryable(), CameraController.getInstance().getCurrentList());
           
        xmlWriter.write(xmlRequest);
  
        ((CameraActionHandler)getHandler()).execute(xmlRequest, controller.serverConfig.getServerSettings());
      } catch (ConfigException ce) {
        // Both failures leave the request unsent and use the same error code.
        getHandler().handleError(new ApplicationException(31, ce.getMessage(), ce, false, ""));
      } catch (XmlWriteException we) {
        getHandler().handleError(new ApplicationException(31, we.getMessage(), we, false, ""));
      }
    }else{
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.CameraActionTask.doLoad(): task has been cancelled");
    }
  }

}
