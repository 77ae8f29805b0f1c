/*
 * Uploads the app's log to the server: createTask builds a LogDataTask, whose loadWork writes the
 * log into a request envelope and sends it through this handler's execute. toEventCode maps the
 * response code to an event code. handleEvent turns that code into the success path, one of two
 * failure reports, or the base class's shared handling.
 */
package app.controller;

import app.session.SessionState;
import app.task.TypedTask;
import app.thex.CdataValueWriter;
import app.xmlwriter.XmlWriteException;
import config.ConfigException;
import ui3.ViewNode;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Handler for the sendlogdata call, which uploads the stored log (the logdata element).
 */
public class SendLogDataTask extends AbstractFlaggedHandler {

    public SendLogDataTask(ApplicationController controller, ViewNode node, int endState, String reasonMessage, boolean retryable) {
        super(controller, node, endState, reasonMessage, retryable);
        this.controller = controller;
    }

    /**
     * -3 and -2 follow ServerConnection's codes and 200 means success; every other value maps to
     * the failure code.
     */
    @Override
    public int toEventCode(int responseCode) {
        // This is the default for any response code not listed below, for example 404 or 500,
        // which handleEvent reports as SENDLOGDATA_FAILED with 102.
        int res = 16777228;

        switch (responseCode) {
            case -3:
                res = 16777217;
                break;
            case -2:
                res = 16777218;
                break;
            case 200:
                res = 16777227;
                break;
        }

        return res;
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        switch (eventCode) {
            case 16777227:
                handleSuccessfulCall("SENDLOGDATA_SUCCESS", node);
                break;
            case 16777218:
                handleFailedCall("NO_ROUTE_TO_HOST", 100);
                break;
            case 16777228:
                handleFailedCall("SENDLOGDATA_FAILED", 102);
                break;
            default:
                // Any other code, such as the one produced for -3, goes to the base class's common
                // handling.
                handleCommonEvents(node, eventCode);
        }
    }

    @Override
    public Vector getPreprocessErrors() {
        return null;
    }

    @Override
    public String getCommandName() {
        return "sendlogdata";
    }

    @Override
    public void finishProcessing() {
    }

    @Override
    public boolean shouldLogRequest() {
        return false;
    }

    @Override
    public TypedTask createTask() {
        // The widget type is resolved from the captured context, and the view node and this
        // handler go with the task so it can report back.
        return new LogDataTask(controller, resolveWidgetType(captureContext()), getListener(), this, isCancellable());
    }

    public ApplicationController controller;

    /**
     * Writes the envelope with the log text and sends it through the handler.
     */
    static class LogDataTask extends RetryableTask {
        LogDataTask(ApplicationController controller, int type, ViewNode node, SendLogDataTask handler, boolean retryable) {
            super(controller, type, node, handler, retryable);
        }

        @Override
        public void loadWork() throws InterruptedException {
            // A task cancelled before it runs only logs that fact and sends nothing.
            if (!isCancelled()) {
                try {
                    CdataValueWriter log = new CdataValueWriter("logdata");
                    // The whole stored log becomes the CDATA value of one logdata element, the
                    // only part of the request.
                    log.setValue(LogController.getInstance().readLog());
                    Vector parts = new Vector();
                    parts.addElement(log);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The envelope, with session state, device info, server settings and
                    // credentials config, is written into memory first. A config or XML failure
                    // therefore stops the call before execute sends anything.
                    new AbstractStreamTask.RequestWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(),
                            controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(),
                            isRetryable(), parts).write(os);
                    ((SendLogDataTask) getHandler()).execute(os, controller.serverConfig.getServerSettings());
                } catch (ConfigException ex) {
                    // Both failure kinds are reported with code 31, the exception's message and
                    // cause, and no retry.
                    getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
                } catch (XmlWriteException ex) {
                    getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
                }
            } else {
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendLogDataTask.loadWork(): task has been cancelled");
            }
        }
    }
}
