/*
 * Keeps byte records in memory and mirrors them to persistent record stores named by a prefix plus
 * a slot number. The public save methods shift the caller's index by one before they fill
 * dataChunks and call saveToStore. saveToStore swaps a store's contents: new records are added
 * first, then the old ones are removed. It takes a null slot to mean "delete the whole store".
 * readRecords reads every record of a slot back in enumeration order.
 */
package storage;

import app.game.GameApp;
import records.RecordEnumerator;
import records.RecordStore;

public class RecordStoreData {
    public static String recordPrefix = "MDRS";
    /**
     * One entry per slot. Callers pass index -1 to 1, which becomes slot 0 to 2.
     */
    public static byte[][][] dataChunks = new byte[3][][];

    public static void resetData() {
        recordPrefix = "MDRS";
        dataChunks = new byte[3][][];
    }

    /**
     * A null data clears the slot, so saveToStore deletes the store rather than writing an empty
     * one.
     */
    public static boolean saveRecord(byte[] data, int index) {
        dataChunks[index + 1] = (byte[][]) null;
        if (data != null) {
            dataChunks[index + 1] = new byte[][]{data};
        }
        return saveToStore(index + 1);
    }

    public static boolean saveRecords(byte[][] data, int index) {
        dataChunks[index + 1] = data;
        return saveToStore(index + 1);
    }

    public static byte[][] loadRecords(int index) {
        return readRecords(index + 1);
    }

    /**
     * With index 0 the store is named "MDRS1". Worked case: the store holds ids 1 to 3, so maxId
     * is 3. Two chunks are added as 4 and 5, so oldestId is 4. Then ids 1 to 3 are deleted,
     * leaving only the new data. Null entries in the slot are skipped. An empty array removes all
     * old records and leaves the store empty.
     */
    public static boolean saveToStore(int slotIndex) {
        boolean success = false;
        String storeName = recordPrefix + slotIndex;
        int oldestId = Integer.MAX_VALUE;
        int i = 0;
        if (dataChunks[slotIndex] != null) {
            RecordStore store = null;
            try {
                store = RecordStore.openStore(storeName, true);
                if (store != null) {
                    int maxId;
                    // maxId marks the newest record that was there before this save. -1 means
                    // there was nothing to delete afterwards.
                    int numRecords = store.getNumRecords();
                    if (numRecords > 0) {
                        RecordEnumerator enumerator = store.enumerate(null, null, false);
                        if (enumerator != null) {
                            maxId = -1;
                            while (enumerator.hasNextElement()) {
                                int currentId = enumerator.nextRecordId();
                                if (currentId > maxId) {
                                    maxId = currentId;
                                }
                            }
                            enumerator.destroy();
                        } else {
                            maxId = -1;
                        }
                    } else {
                        maxId = -1;
                    }
                    // write the new records first, remembering the lowest id they were given
                    while (i < dataChunks[slotIndex].length) {
                        if (dataChunks[slotIndex][i] != null) {
                            int newId = store.addRecord(dataChunks[slotIndex][i], 0, dataChunks[slotIndex][i].length);
                            if (newId < oldestId) {
                                oldestId = newId;
                            }
                        }
                        i++;
                    }
                    // then drop the records that were stored before
                    if (maxId != -1) {
                        RecordEnumerator oldEnumerator = store.enumerate(null, null, false);
                        if (oldEnumerator != null) {
                            while (oldEnumerator.hasNextElement()) {
                                int currentId = oldEnumerator.nextRecordId();
                                if (currentId <= maxId) {
                                    store.deleteRecord(currentId);
                                }
                            }
                        }
                    }
                    success = true;
                }
            } catch (Exception e) {
                // i still points at the chunk being written when the exception hit, so the log
                // names that chunk and its length, or -1 if it was past the end or null.
                GameApp.instance.handleEvent("ERROR: Problem saving out data " + slotIndex + " (index " + i + ", length " + (i < dataChunks[slotIndex].length && dataChunks[slotIndex][i] != null ? dataChunks[slotIndex][i].length : -1) + ") to recordstore", 8);
            }
            // on failure remove the records that were already written
            if (!success && oldestId != Integer.MAX_VALUE) {
                try {
                    // Deleting ids at or above oldestId removes only this save's records. The old
                    // ones are kept, because their deletion is the step that follows the writes.
                    // If the store never opened, oldestId is still Integer.MAX_VALUE and this
                    // block is skipped.
                    RecordEnumerator cleanup = store.enumerate(null, null, false);
                    if (cleanup != null) {
                        while (cleanup.hasNextElement()) {
                            int id = cleanup.nextRecordId();
                            if (id >= oldestId) {
                                store.deleteRecord(id);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (store != null) {
                try {
                    store.close();
                } catch (Exception e) {
                }
            }
        } else {
            try {
                RecordStore.deleteStore(storeName);
                return success;
            } catch (Exception e) {
                return success;
            }
        }
        return success;
    }

    /**
     * Opens without creating. The result is null when the store is absent, empty or fails to read.
     * The result array is sized from the enumerator's record count before it is filled.
     */
    public static byte[][] readRecords(int slotIndex) {
        byte[][] result = (byte[][]) null;
        String storeName = recordPrefix + slotIndex;
        try {
            RecordStore store = RecordStore.openStore(storeName, false);
            if (store != null && store.getNumRecords() > 0) {
                RecordEnumerator enumerator = store.enumerate(null, null, false);
                result = new byte[enumerator.numRecords()][];
                int i = 0;
                while (enumerator.hasNextElement()) {
                    result[i] = enumerator.nextRecord();
                    i++;
                }
                store.close();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
