/*
 * Checked exception for record store failures, optionally chaining the cause through to Exception.
 */
package records;

/**
 * A record store could not be opened, read or written.
 */
public class RecordStoreException extends Exception {
    public RecordStoreException(String message) {
        super(message);
    }

    public RecordStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
