/*
 * A set of callbacks that FileTransferController invokes in order: onStartDoc, then onSendPage for
 * each file with pages numbered from 1, then onEndDoc unless the task was cancelled. onCancel
 * comes from a cancel command.
 */
package app.transfer;

import app.session.Credentials;
import app.task.TaskRunner;
import filetransfer.DocumentId;

/**
 * Receives the steps of a document transfer that FileTransferController drives: the start, each
 * file (page) to send, the end of the document and a cancel.
 */
public interface TransferListener {
    public void onStartDoc();

    /**
     * Sends one file; info carries the file id (username) and the value sent back with it
     * (password). Returns whether the file was sent.
     */
    public boolean onSendPage(Credentials info, int page, TaskRunner runner) throws InterruptedException;

    public void onEndDoc(DocumentId id);

    public void onCancel();
}
