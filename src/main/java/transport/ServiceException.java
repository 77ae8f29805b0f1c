/*
 * Checked base class for the transport exceptions. Its no-argument constructor is package-private,
 * so only classes in this package can call it.
 */
package transport;

public class ServiceException extends Exception {
    ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }
}
