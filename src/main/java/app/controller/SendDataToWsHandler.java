/*
 * Sends one page of document data to the web service's savedocdata command and hands the result
 * between a worker thread and the UI thread. executeCall runs on the worker while holding the
 * shared server lock. It opens a ServerConnection, exposes it as the controller's pending result
 * while connecting, posts the response bytes as a ByteArrayTask with an event code, then waits on
 * the event lock. handleEvent wakes it directly for failure and unreachable host, and passes
 * success to handleSuccessfulCall. The returned event code lets SendFileHandler decide whether to
 * retry.
 */
package app.controller;

import java.util.Vector;

import app.platform.Util;
import app.task.TaskRunner;
import filetransfer.FileTransferController;
import filetransfer.TransferException;
import config.ServerSettings;
import net.ServerConnection;
import ui3.ViewNode;
import ui3.WindowManager;

/**
 * Handler for sending document data to the web service.
 */
public class SendDataToWsHandler extends AbstractGetXmlHandler {
    public SendDataToWsHandler(ApplicationController controller, ViewNode node, TaskRunner listener) {
        super(controller, node, 1, "");
        this.controller = controller;
        this.taskRunner = listener;

        // Both locks are the controller-wide serverLock. As the lock it serializes whole calls across
        // every instance, and as the event lock it is used for the handoff with the thread that
        // handles the posted response.
        setLock(controller.serverLock);
        setEventLock(controller.serverLock);
    }

    @Override
    public int toEventCode(int responseCode) {
        // Any unlisted response code, such as 500 or the 0 connect returns after an exception,
        // gives the failure code 16777232. -3 (cancelled) maps to 16777217, -2 (invalid host) to
        // 16777218, and 200 to the success code 16777231, which SendFileHandler compares against.
        int res = 16777232;

        switch (responseCode) {
            case -3:
                res = 16777217;
                break;
            case -2:
                res = 16777218;
                break;
            case 200:
                res = 16777231;
                break;
        }

        return res;
    }

    public int executeCall(byte[] commandsStr, String[] headers, ServerSettings serverConfig) throws InterruptedException {
        synchronized (getLock()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " aquired execution mutex " + getLock().toString());

            // While the call runs the connection is reachable through the controller, where
            // calling cancel() on it ends the 50 ms polling inside connect.
            controller.setPendingResult(new ServerConnection());

            LogController.getInstance().log(6, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " connecting to web service");

            // The URL is the server URL with the command name appended. connect returns the HTTP
            // status, -3 if already cancelled, -2 if the host fails validation, or 0 if an
            // exception was thrown.
            int errorCode = controller.pendingResult.connect(serverConfig.getUrl() + getCommandName(), commandsStr, headers);

            // On a non-200 status this is an empty array; after a thrown exception, or for -2 and
            // -3, it is null because responseData was never set.
            byte[] response = controller.pendingResult.getResponseData();

            // Cleared before the handoff, so the pending result is set only during the network
            // part of the call.
            controller.setPendingResult(null);

            LogController.getInstance().log(6, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " connection to ws returned with response code " + errorCode);

            // Counts every call on this handler, successful or not.
            setCallCount(getCallCount() + 1);

            LogController.getInstance().log(7, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " trying to pass control back to main thread");

            synchronized (getEventLock()) {
                // The event is posted while the event lock is held. The UI thread's notifyAll in
                // handleEvent needs the same monitor, so it cannot run before this thread enters
                // wait(). Otherwise the notify could come first and be lost, and the worker would
                // wait with nobody left to wake it.
                WindowManager.postEvent(new ByteArrayTask(controller, this, response), toEventCode(errorCode));

                // When the task runner reports an interrupt, the worker skips waiting and returns
                // straight away.
                if (!isInterrupted()) {
                    LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " going to wait for the result to be processed");
                    // Woken by notifyAll on the event lock; if the thread is interrupted while
                    // waiting, wait() throws InterruptedException out of executeCall.
                    getEventLock().wait();
                    LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " returned from waiting for the result to be processed");
                } else {
                    LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " thread has been interrupted");
                }
            }

            LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendDataToWsHandler.executeCall(): " + Util.currentThreadName() + " " + getCommandName() + " going to release execution mutex " + getLock().toString());

            // The event code is recomputed from the same status, so the return value matches the
            // code that was posted.
            return toEventCode(errorCode);
        }
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        switch (eventCode) {
            case 16777231: {
                handleSuccessfulCall("SEND_DOC_SUCCESS", node);
                break;
            }
            // Failure and unreachable host only wake the waiting worker, which returns the failure
            // code so SendFileHandler can retry; no error is reported here.
            case 16777232: {
                synchronized (getEventLock()) {
                    getEventLock().notifyAll();
                }
                break;
            }
            case 16777218: {
                synchronized (getEventLock()) {
                    getEventLock().notifyAll();
                }
                break;
            }
            // 16777217 (cancelled connection) goes to handleCommonEvents.
            default:
                handleCommonEvents(node, eventCode);
        }
    }

    /**
     * Reports a transfer failure to the file transfer controller singleton; if that throws, the
     * error is shown through a dialog handler instead.
     */
    public void sendError(TransferException ex, int errorType) {
        try {
            FileTransferController.getInstance().onError(ex.getCode(), ex, false);
        } catch (TransferException e) {
            // If the transfer controller throws, the error is reported through a ShowDialogHandler
            // instead.
            new ShowDialogHandler(controller, getListener(), 1, getCommandName()).showErrorDialog(new ApplicationException(e.getCode(), e.getMessage(), e, false, ""));
        }
    }

    @Override
    public Vector getPreprocessErrors() {
        return null;
    }

    @Override
    public String getCommandName() {
        return "savedocdata";
    }

    @Override
    public boolean isInterrupted() {
        // Interruption is read from the task runner that onSendPage passes in, so interrupting
        // that runner makes executeCall return without waiting.
        return taskRunner.isInterrupted();
    }

    @Override
    public void finishProcessing() {
    }

    public ApplicationController controller;
    final TaskRunner taskRunner;
}
