/*
 * Hands each transfer command to one DefaultTaskRunner as a task through addTask. A begin command
 * carries the files and a fresh DocumentId, and an end command carries only the send state. A
 * cancel command notifies the listeners and resets the runner. While a task runs, it records
 * itself in current so that onError can stop it, and it copies the listeners when it starts.
 * getInstance creates the singleton lazily, and dispose or clearInstance drop it so that the next
 * call makes a new one.
 */
package filetransfer;

import app.controller.FileTransferResetException;
import app.controller.LogController;
import app.controller.RequestHandler;
import app.session.Credentials;
import app.session.commands.BeginSendDocElement;
import app.session.commands.CancelSendDocElement;
import app.session.commands.EndSendDocElement;
import app.session.commands.NamedElement;
import app.task.AbstractTask;
import app.task.DefaultTaskRunner;
import app.task.TaskException;
import app.transfer.TransferListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Singleton that drives document transfers for the beginSendDoc, endSendDoc and cancelSendDoc
 * commands. A begin command's files go one by one to the listeners' onSendPage on the runner's
 * worker thread, then the end of the document follows; the listeners block while a file is sent.
 */
public class FileTransferController implements RequestHandler {

    static FileTransferController instance;

    /**
     * Holds distinct listeners in registration order, and each task notifies them in this order.
     */
    final Vector listeners = new Vector();
    final DefaultTaskRunner runner = new DefaultTaskRunner();
    /**
     * The transfer that runs or ran last; onError cancels it.
     */
    SendDocTask current;

    public static FileTransferController getInstance() {
        if (instance == null) {
            instance = new FileTransferController();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * A listener that is already present (compared by equals) is not added again, so it is never
     * notified twice.
     */
    public void addListener(TransferListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeListener(TransferListener listener) {
        listeners.removeElement(listener);
    }

    @Override
    public void executeCommand(NamedElement element) throws CancelException {
        if (element instanceof BeginSendDocElement) {
            // The new DocumentId ends this document, so a begin task both sends the files and ends
            // the document unless it is cancelled.
            runner.addTask(new SendDocTask(((BeginSendDocElement) element).getDocs(), new DocumentId()));
        } else if (element instanceof EndSendDocElement) {
            // This task has no files, so it skips onStartDoc and only delivers onEndDoc with the
            // send state.
            runner.addTask(new SendDocTask(null, ((EndSendDocElement) element).getSendState()));
        } else if (element instanceof CancelSendDocElement) {
            // Listeners hear onCancel before the runner is reset. A TaskException from reset
            // becomes a CancelException carrying its message.
            for (Enumeration e = listeners.elements(); e.hasMoreElements();) {
                ((TransferListener) e.nextElement()).onCancel();
            }
            try {
                runner.reset();
            } catch (TaskException e) {
                throw new CancelException("Could not cancel the file transfer: " + e.getMessage());
            }
        } else {
            // Unknown commands are only logged, and no exception reaches the caller.
            LogController.getInstance().log(LogController.ERROR, "FileTransferController.executeCommand(): cannot handle command " + element.getName());
        }
    }

    /**
     * Stops the running transfer. Unless the caller retries, the error is thrown back so that the
     * caller reports it.
     */
    public void onError(int code, TransferException error, boolean retry) throws TransferException {
        LogController.getInstance().log(LogController.ERROR, "FileTransferController.onError(): transfer error " + code, error);
        // With retry set, the error is only logged and the transfer goes on.
        if (!retry) {
            if (current != null) {
                current.setCancelled(true);
            }
            throw error;
        }
    }

    /**
     * Drops queued transfers and cancels the running one.
     */
    public void reset() throws FileTransferResetException {
        try {
            runner.reset();
        } catch (TaskException e) {
            // A TaskException is wrapped in a FileTransferResetException, with the original kept
            // as the cause.
            throw new FileTransferResetException(60, "Could not reset the file transfers.", e);
        }
    }

    /**
     * Stops the worker thread and drops the listeners and the instance.
     */
    public void dispose() {
        // The listeners are dropped first, so nothing is notified while the runner stops. A
        // failure to stop is logged, not thrown.
        listeners.removeAllElements();
        try {
            runner.dispose();
        } catch (FileTransferResetException e) {
            LogController.getInstance().log(LogController.ERROR, "FileTransferController.dispose(): could not stop the transfer thread", e);
        }
        // Only the static field is cleared, so a caller that holds this instance still has the
        // disposed object.
        instance = null;
    }

    /**
     * One document: its files (Credentials, may be null for an end only) and the id that ends it.
     */
    class SendDocTask extends AbstractTask {
        final Vector files;
        final DocumentId end;

        SendDocTask(Vector files, DocumentId end) {
            this.files = files;
            this.end = end;
        }

        @Override
        public void execute() throws InterruptedException {
            current = this;
            // This is a snapshot, so listeners added or removed during a transfer affect only
            // later tasks.
            Vector targets = (Vector) listeners.clone();
            if (files != null) {
                for (Enumeration e = targets.elements(); e.hasMoreElements();) {
                    ((TransferListener) e.nextElement()).onStartDoc();
                }
                // Pages count from 1, so the third file goes out as page 3.
                int page = 0;
                for (Enumeration f = files.elements(); f.hasMoreElements() && !isCancelled();) {
                    Credentials info = (Credentials) f.nextElement();
                    page++;
                    // A listener that returns false cancels the task, and the remaining listeners
                    // for that page and all later files are skipped. For example, take files f1 to
                    // f3 and listeners A then B. If B fails on page 2, A has already sent pages 1
                    // and 2, page 3 goes nowhere, and onEndDoc is not called.
                    for (Enumeration e = targets.elements(); e.hasMoreElements() && !isCancelled();) {
                        if (!((TransferListener) e.nextElement()).onSendPage(info, page, runner)) {
                            setCancelled(true);
                        }
                    }
                }
            }
            // onEndDoc reaches the listeners only when nothing cancelled the task and there is an
            // end id.
            if (!isCancelled() && end != null) {
                for (Enumeration e = targets.elements(); e.hasMoreElements();) {
                    ((TransferListener) e.nextElement()).onEndDoc(end);
                }
            }
        }

        @Override
        public void cancel() {
            setCancelled(true);
        }

        @Override
        public void dispose() {
        }
    }
}
