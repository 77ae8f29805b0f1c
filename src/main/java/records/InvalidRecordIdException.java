/*
 * A subclass of RecordStoreException, so catching the parent also catches a missing id.
 */
package records;

/**
 * No record with the given id is in the store (or the enumeration is at its end).
 */
public class InvalidRecordIdException extends RecordStoreException {
    public InvalidRecordIdException(String message) {
        super(message);
    }
}
