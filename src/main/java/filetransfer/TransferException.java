/*
 * Passes the error code and message to CodedException; onError logs it and rethrows it when no
 * retry is asked for.
 */
package filetransfer;

import app.controller.CodedException;

/**
 * Sending a file or document to the server failed; carries the error code.
 */
public class TransferException extends CodedException {
    public TransferException(int code, String message) {
        super(code, message);
    }
}
