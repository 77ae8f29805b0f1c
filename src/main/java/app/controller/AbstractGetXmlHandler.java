package app.controller;

import app.camera.CameraException;
import credentials.CredentialsException;
import app.docs.DocException;
import app.event2.CodedEvent;
import app.platform.Util;
import app.session.commands.NamedElement;
import app.session.commands.ServerInfoElement;
import filetransfer.CancelException;
import filetransfer.TransferException;
import app.ui.events.ClickEventListener;
import model.ElementList;
import model.FormatException;
import model.ResponseException;
import model.ResponseParser;
import ui3.ViewNode;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This abstract handler is for doing WS communication calls when the response data is an XML. It
 * parses the response XML and runs the commands using a common framework.
 * 
 **/
public abstract class AbstractGetXmlHandler extends AbstractWsCallHandler implements ClickEventListener {

  /**
   * Parsed response, kept so that processResponseData can run again from onClick after a dialog
   * without parsing the data a second time.
   */
  ElementList response = null;

  /**
   * Any errors found in the data set by the subclass in {@link #getPreprocessErrors()}
   */
  Vector pendingErrorCodes = null;

  public ApplicationController xmlController;
  
  public AbstractGetXmlHandler(ApplicationController controller, ViewNode listener, int eventCode, String commandName) {
    super(controller, listener, eventCode, commandName);
    this.xmlController = controller;
  }

  /**
   * Perform parsing on the response data
   * 
   * @param data the raw bytes of the response
   */
  @Override
  public void onResponse(byte[] data) {
   
    // A null body is reported with code 32 and nothing is parsed or dispatched.
    if (data != null) {
      
      LogController.getInstance().log(6, "ApplicationController.AbstractGetXmlHandler.doHandleSucessfulCall(): " + Util.currentThreadName() + " data received:\n" + new String(data));
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      if (input != null) {
        try {
          ResponseParser reader = new ResponseParser();
          LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetXmlHandler.doHandleSucessfulCall(): " + Util.currentThreadName() + " starting to parse xml");
          response = reader.parse(input);
          LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetXmlHandler.doHandleSucessfulCall(): " + Util.currentThreadName() + " finished parsing the data");
          try {
            // Version info is dispatched first and removed from the response, so the later
            // dispatch of the full response does not run it a second time.
            handleVersionInfo(response);
            // Preprocess errors are read only after version handling. A null or empty vector lets
            // the commands be dispatched.
            pendingErrorCodes = getPreprocessErrors();
            processResponseData();
          } catch (FileTransferResetException se) {
            // A missing controller or a failing finishProcessing ends up here. Commands that were
            // already dispatched are not undone.
            handleError(new ApplicationException(se.getCode(), "Controller exception while processing response", se, false, ""));
          }
        } catch (FormatException xme) {
          // Parse failures map to code 10. Only a FormatException adds its detail text to the
          // hint.
          handleError(new ApplicationException(10, xme.getMessage(), xme, false, "Xml exception while reading the response:\n" + xme.getDetail()));
        } catch (ResponseException we) {
          handleError(new ApplicationException(10, we.getMessage(), we, false, ""));
        }
      }
    } else {
      xmlController.handleStandardException(null, 32, false, "Did not receive any data from http/https connection", "");
    }
  }

  /**
   * Dispatches the commands in the given ElementList to the appropriate controllers.
   * 
   * @param list the response elements
   * @throws FileTransferResetException if an command is found for which no controller exists.
   */
  public boolean dispatchCommands(ElementList list) throws FileTransferResetException {
    // Commands run in response order, each looked up by its element name in the controller map.
    // Errors from a single command are reported and the loop goes on with the next one.
    // CancelException and CredentialsException are only logged. An element with no controller
    // throws code 30 and leaves the later elements unrun. A null list is logged and skipped, and
    // the result is always true.
    if (list != null) {
      Enumeration allElements = list.enumerate();
      while (allElements.hasMoreElements()) {
        NamedElement current = (NamedElement) allElements.nextElement();
        RequestHandler handler = (RequestHandler) xmlController.controllerMap.get(current.getName());
        if (handler != null) {
          try {
            handler.executeCommand(current);
          } catch (DocException de) {
            handleError(new ApplicationException(de.getCode(), de.getMessage(), de, false, ""));
          } catch (TransferException te) {
            handleError(new ApplicationException(te.getCode(), te.getMessage(), te, false, ""));
          } catch (CancelException ce) {
            LogController.getInstance().log(LogController.ERROR, "Could not cancel sending the file to the Mobile Manager", ce);
          } catch (CameraException ce) {
            handleError(new ApplicationException(ce.getCode(), ce.getMessage(), ce, false, ""));
          } catch (CredentialsException e) {
            LogController.getInstance().log(LogController.ERROR, "Error when dealing with the credentials: " + e.getMessage());
          }
        } else {
          String message = "There is no controller to execute this command: " + current.toString();
          throw new FileTransferResetException(30, message);
        }
      }
    } else {
      LogController.getInstance().log(4, "The response was empty. Doing nothing");
    }
    return true;
  }
  
  /**
   * Dispatch a server version element to the app info controller. If the incoming response does not contain
   * version information, generate it instead.
   * 
   * @param list the response elements
   * @throws FileTransferResetException if an error occurs dispatching
   */
  void handleVersionInfo(ElementList list) throws FileTransferResetException {
    // The list must not be null, because enumerate is called on it directly. Only the first
    // ServerInfoElement is taken, and any later ones stay in the list for normal dispatch. When
    // none is present, a placeholder with "unknown" fields is dispatched, so the version
    // controller runs for every response.
    Enumeration allElements = list.enumerate();
    ServerInfoElement versionInfo = null;
    while(versionInfo == null && allElements.hasMoreElements()) {
      Object obj = allElements.nextElement();
      if(obj instanceof ServerInfoElement) {
        versionInfo = (ServerInfoElement) obj;
      }
    }
    ElementList newList = new ElementList();
    if(versionInfo == null) {
      versionInfo = new ServerInfoElement();
      versionInfo.setServerName("unknown");
      versionInfo.setServerVersion("unknown");
      versionInfo.setServerBuild("unknown");
      LogController.getInstance().log(LogController.WARNING, "Didn't receive version information.");
    } else {
      list.removeElement(versionInfo);
    }
    newList.addElement(versionInfo);
    dispatchCommands(newList);
  }  
  
  /**
   * Handle any errors in the data set (via {@link #getPreprocessErrors()}) or process all the commands from
   * the response data using {@link #dispatchCommands(ElementList)} along with any processing defined
   * by subclass in {@link #finishProcessing()}
   * @throws FileTransferResetException thrown when a command can not be processed
   */
  void processResponseData() throws FileTransferResetException {
    // Only one error code is reported per call. It is removed from the vector, so the next call
    // (for example from onClick) reports the next code. Commands are dispatched only once the
    // vector is empty.
    if (pendingErrorCodes != null && pendingErrorCodes.size() > 0) {
      // some errors during preprocessing
      int errorCode = ((Integer) pendingErrorCodes.elementAt(0)).intValue();
      pendingErrorCodes.removeElementAt(0);
      handleError(new ApplicationException(errorCode, "Processing error codes generated during preprocessing"));
    } else {
      // no errors, dispatch commands to respective controllers
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetXmlHandler.doProcess(): " + Util.currentThreadName() + " starting to process data");
      dispatchCommands(response);
      LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetXmlHandler.doProcess(): " + Util.currentThreadName() + " finished processing the response");
      finishProcessing();
    }    
  }

  /**
   * Subclass must return a vector of error codes if there have been any issues with parsing or 
   * manipulating the data in the response.
   * 
   * @return a vector of integer error codes
   */
  public abstract Vector getPreprocessErrors();
  
  /**
   * Subclass can do further processing after the commands have been dispatched
   * @throws FileTransferResetException if the processing fails
   */
  public abstract void finishProcessing() throws FileTransferResetException;  
  
  
  @Override
  public void onClick(CodedEvent e) {
    // The done notification is sent only when no dialog is left open. While a further error dialog
    // is shown, the handler waits for the next click.
    synchronized (getLock()) {
      try {
        processResponseData();
        if(!ApplicationController.uiController.isErrorDialogShown()) {
          notifyDone();
        }
      } catch (FileTransferResetException se) {
        handleError(new ApplicationException(se.getCode(), "Controller excpetion while processing response", se, false, ""));
      }
    }
  }
  
 
}
