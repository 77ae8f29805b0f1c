/*
 * A cursor over record ids: nextRecordId and nextRecord each advance it by one, and destroy ends
 * the walk.
 */
package records;

/**
 * Walks the records of a RecordStore in ascending id order, as they were when it was made.
 */
public interface RecordEnumerator {
    boolean hasNextElement();

    int nextRecordId() throws InvalidRecordIdException;

    byte[] nextRecord() throws RecordStoreException;

    int numRecords();

    void destroy();
}
