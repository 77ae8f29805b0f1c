/*
 * Background task that sends the enddoc command. When not cancelled, it writes an action XML
 * request into a byte buffer, built from the session, device info, server settings, credentials
 * and the handler's document id. It then hands those bytes to the SendEndDocToWsHandler to execute
 * against the server settings. Configuration and XML-writing failures are both reported through
 * the handler as error 31, and a cancelled task only logs.
 */
package app.controller;

import java.io.ByteArrayOutputStream;

import app.xmlwriter.ActionXmlWriter;
import app.xmlwriter.XmlWriteException;
import app.session.SessionState;
import config.ConfigException;
import ui3.ViewNode;

/**
 * Task for executing enddoc command on WS.
 */
public class EndDocTask extends AbstractEventTask {
    public EndDocTask(ApplicationController controller, int nextState, ViewNode node, SendEndDocToWsHandler handler) {
        super(controller, nextState, node, handler);
        this.controller = controller;

    }

    @Override
    public void loadWork() throws InterruptedException {
        // Cancellation is checked once, before any XML is written; a cancel after this point is
        // not seen by this method.
        if (!isCancelled()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.EndDocTask.doLoad(): loading task");

            ByteArrayOutputStream os = new ByteArrayOutputStream();

            try {
                new ActionXmlWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(), controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(), false, ((SendEndDocToWsHandler)getHandler()).getDocumentId()).write(os);
                ((SendEndDocToWsHandler)getHandler()).execute(os, controller.serverConfig.getServerSettings());
            } catch (ConfigException ex) {
                // Both exception types use code 31 and keep the exception message and cause, so
                // callers cannot tell them apart by code.
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            } catch (XmlWriteException ex) {
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.EndDocTask.doLoad(): task has been cancelled");
        }
    }

    public ApplicationController controller;
}
