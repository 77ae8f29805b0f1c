/*
 * ServiceException that keeps an optional cause in its own field and returns it from getCause.
 */
package model;

import app.platform.Util;
import transport.ServiceException;

public class ResponseException extends ServiceException {

    private Throwable cause = null;
    
    public ResponseException(String message) {
        super(message);
    }
    
    public ResponseException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
    
    public Throwable getCause() {
        return cause;
    }
    
    /**
     * After the normal trace, a cause is printed to standard error with toString and logged
     * through Util.logError; with no cause, only the exception's own trace appears.
     */
    public void printStackTrace() {
        super.printStackTrace();
        if(cause != null) {
            System.err.println("Caused by: " + cause.toString());
            Util.logError(cause);
        }
    }
}
