/*
 * Extends the coded exception with two extra facts for whoever handles the error: a retry flag and
 * a hint, both fixed at construction.
 */
package app.controller;

/**
 * Error handed to a ControllerListener: error code, message, optional cause, whether the call may be
 * retried and a hint text for the log.
 */
public class ApplicationException extends CodedException {
    private final boolean retryable;
    private final String hint;

    /**
     * The short form has no cause, is never retryable and carries an empty hint.
     */
    public ApplicationException(int code, String message) {
        this(code, message, null, false, "");
    }

    public ApplicationException(int code, String message, Throwable cause, boolean retryable, String hint) {
        super(code, message, cause);
        this.retryable = retryable;
        this.hint = hint;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public String getHint() {
        return hint;
    }
}
