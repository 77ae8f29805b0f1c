/*
 * Handler for the enddoc command that closes a document transfer. SendFileHandler.onEndDoc creates
 * and starts it with a DocumentId, and its EndDocTask writes the request and executes it. The
 * resulting event code comes back to handleEvent. Failed or unreachable calls are restarted while
 * the call count is below three; after that the failure goes to the file transfer controller as
 * error 60.
 */
package app.controller;

import java.util.Vector;

import app.task.TypedTask;
import filetransfer.DocumentId;
import filetransfer.FileTransferController;
import filetransfer.TransferException;
import ui3.ViewNode;

public class SendEndDocToWsHandler extends AbstractTaskHandler {
    public SendEndDocToWsHandler(ApplicationController controller, ViewNode node, int endState, DocumentId endDocHandler) {
        super(controller, node, endState, "");

        this.controller = controller;
        this.documentId = endDocHandler;
    }

    @Override
    public int toEventCode(int responseCode) {
        // Unlisted response codes give the failure code 16777234; -3 maps to 16777217, -2 to
        // 16777218 and 200 to the success code 16777233.
        int res = 16777234;

        switch (responseCode) {
            case -3:
                res = 16777217;
                break;
            case -2:
                res = 16777218;
                break;
            case 200:
                res = 16777233;
                break;
        }

        return res;
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        switch (eventCode) {
            case 16777233: {
                handleSuccessfulCall("SEND_END_DOC_SUCCESS", node);
                break;
            }
            case 16777234: {
                retryOrHandle(node, "SEND_END_DOC_FAILED", 64);
                break;
            }
            case 16777218: {
                retryOrHandle(node, "NO_ROUTE_TO_HOST", 64);
                break;
            }
            default:
                handleCommonEvents(node, eventCode);
        }
    }

    /**
     * With a call count of 0, 1 or 2 the handler is started again and the waiting worker is woken.
     * At 3 or more the failure is reported instead; for example, a count of 2 restarts, while a
     * count of 3 reports error 60.
     */
    void retryOrHandle(ViewNode node, String reason, int errorCode) {
        synchronized (getEventLock()) {
            if (getCallCount() < 3) {
                start();
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.SendEndDocToWsHandler.retryOrHandle(): going to notify the workerthread");
                getEventLock().notifyAll();
            } else {
                sendError(new TransferException(60, "Sending endDoc failed."), 60);
            }
        }
    }

    /**
     * If the file transfer controller itself throws, the failure falls back to the inherited
     * handleError, using errorType as the code and the original exception's message.
     */
    public void sendError(TransferException ex, int errorType) {
        try {
            FileTransferController.getInstance().onError(ex.getCode(), ex, false);
        } catch (TransferException e) {
            super.handleError(new ApplicationException(errorType, ex.getMessage(), e, false, ""));
        }
    }

    @Override
    public Vector getPreprocessErrors() {
        return null;
    }

    @Override
    public String getCommandName() {
        return "enddoc";
    }

    @Override
    public void finishProcessing() {
    }

    public DocumentId getDocumentId() {
        return documentId;
    }

    @Override
    public boolean shouldLogRequest() {
        return false;
    }

    @Override
    public TypedTask createTask() {
        // The task type, which the task runner routes on, comes from resolveWidgetType.
        return new EndDocTask(controller, resolveWidgetType(captureContext()), getListener(), this);
    }

    public ApplicationController controller;
    final DocumentId documentId;
}
