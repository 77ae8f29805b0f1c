/*
 * A checked exception carrying only a message, thrown from executeCommand.
 */
package filetransfer;

/**
 * Cancelling a running file transfer failed.
 */
public class CancelException extends Exception {
    public CancelException(String message) {
        super(message);
    }
}
