/*
 * A coded exception with no extra state; both constructors only pass the code, message and
 * optional cause on to CodedException.
 */
package app.controller;

/**
 * Controller failure with an error code: no controller for a command, a failing runner shutdown.
 */
public class FileTransferResetException extends CodedException {
    public FileTransferResetException(int code, String message) {
        super(code, message);
    }

    public FileTransferResetException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
