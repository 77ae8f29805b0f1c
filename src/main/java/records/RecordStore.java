/*
 * Keeps each record as its own file in a per-store folder, with a counter file that gives the next
 * id. The folder and file operations run under one static lock shared by every store. The record
 * list is never cached: ids come from listing the folder each time, and every write goes through a
 * temporary file that is then renamed into place. Closing only sets a flag, which the mutating
 * calls and enumerate check.
 */
package records;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;

/**
 * Named store of numbered byte records (MIDP RMS style), kept under the app's files folder as
 * rms/&lt;store&gt;/&lt;id&gt;.rec plus the file "next" holding the next id, so the data outlives the process.
 * Ids start at 1 and are never reused.
 */
public class RecordStore {

    /**
     * Because it is static, it serialises file access across all stores and all instances, not
     * just within one object.
     */
    private static final Object LOCK = new Object();

    private final File folder;
    /**
     * This flag is per instance, so closing one RecordStore leaves other instances for the same
     * name open.
     */
    private boolean open = true;

    private RecordStore(File folder) {
        this.folder = folder;
    }

    static File getFolder(String name) throws RecordStoreException {
        // Prefers AbstractMidlet.app and falls back to xyzApplicationImpl.instance; with neither
        // set, no path can be built. A store named x lives in filesDir/rms/x.
        Activity activity = (AbstractMidlet.app != null) ? AbstractMidlet.app : xyzApplicationImpl.instance;
        if (activity == null) {
            throw new RecordStoreException("No activity, no files folder for record store " + name);
        }
        return new File(new File(activity.getFilesDir(), "rms"), name);
    }

    /** Opens the store; a missing store is created when create is set, else RecordStoreException. */
    public static RecordStore openStore(String name, boolean create) throws RecordStoreException {
        synchronized (LOCK) {
            File folder = getFolder(name);
            // An existing folder is reused, and each call returns a new object over the same
            // files.
            if (!folder.isDirectory()) {
                if (!create) {
                    throw new RecordStoreException("Record store " + name + " not found");
                }
                if (!folder.mkdirs()) {
                    throw new RecordStoreException("Cannot create record store " + name);
                }
            }
            return new RecordStore(folder);
        }
    }

    public static void deleteStore(String name) throws RecordStoreException {
        synchronized (LOCK) {
            File folder = getFolder(name);
            File[] files = folder.listFiles();
            // listFiles returns null when the folder does not exist or is not a directory, and
            // that case is reported as not found.
            if (files == null) {
                throw new RecordStoreException("Record store " + name + " not found");
            }
            for (int i = 0; i < files.length; i++) {
                // Deletes every file, including the next counter and any leftover temporary files.
                // A single failed delete is ignored here, but it leaves the folder non-empty, so
                // folder.delete below fails and throws.
                files[i].delete();
            }
            if (!folder.delete()) {
                throw new RecordStoreException("Cannot delete record store " + name);
            }
        }
    }

    /**
     * Counts the .rec files on disk; unlike the mutating calls, it also works on a closed store.
     */
    public int getNumRecords() {
        return recordIds().length;
    }

    /** Bytes held by the records. */
    public int getSize() {
        synchronized (LOCK) {
            int[] ids = recordIds();
            long size = 0;
            for (int i = 0; i < ids.length; i++) {
                size += recordFile(ids[i]).length();
            }
            return (int) size;
        }
    }

    public int getNextRecordId() {
        synchronized (LOCK) {
            try {
                // The counter file holds the next id as decimal text, and trim drops any
                // surrounding whitespace.
                return Integer.parseInt(new String(readFile(new File(folder, "next")), "UTF-8").trim());
            } catch (IOException e) {
                // A missing or unreadable counter, as in a new store, gives 1, and so does
                // unparsable text.
                return 1;
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /** Stores numBytes of data from offset as a new record and returns its id. */
    public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        synchronized (LOCK) {
            checkOpen();
            // For example, if next holds 4, then 5 is written to next, the data goes to 4.rec, and
            // 4 is returned. If writing 4.rec then fails, id 4 is skipped for good.
            int id = getNextRecordId();
            try {
                // the next id is written first, so an id is never handed out twice
                byte[] next = Integer.toString(id + 1).getBytes("UTF-8");
                writeFile(new File(folder, "next"), next, 0, next.length);
                // Writes exactly numBytes starting at offset; an out-of-range pair makes the
                // stream throw IndexOutOfBoundsException.
                writeFile(recordFile(id), data, offset, numBytes);
            } catch (IOException e) {
                throw new RecordStoreException("Cannot write record " + id, e);
            }
            return id;
        }
    }

    public void deleteRecord(int recordId) throws RecordStoreException {
        synchronized (LOCK) {
            checkOpen();
            File file = recordFile(recordId);
            // A missing record, whether never added or already deleted, gives
            // InvalidRecordIdException.
            if (!file.isFile()) {
                throw new InvalidRecordIdException("No record " + recordId);
            }
            if (!file.delete()) {
                throw new RecordStoreException("Cannot delete record " + recordId);
            }
        }
    }

    /** All records in ascending id order; filter, comparator and keepUpdated are not supported. */
    public RecordEnumerator enumerate(Object filter, Object comparator, boolean keepUpdated) throws RecordStoreException {
        checkOpen();
        // The ids are taken once here, so records added later are not seen. A record deleted later
        // fails with RecordStoreException when nextRecord tries to read it.
        final int[] ids = recordIds();
        return new RecordEnumerator() {
            private int[] list = ids;
            private int next = 0;

            public boolean hasNextElement() {
                return next < list.length;
            }

            public int nextRecordId() throws InvalidRecordIdException {
                // Reading past the end throws instead of returning a sentinel id.
                if (next >= list.length) {
                    throw new InvalidRecordIdException("No more records");
                }
                return list[next++];
            }

            public byte[] nextRecord() throws RecordStoreException {
                // The cursor advances before the read, so a failed read still skips that id.
                int id = nextRecordId();
                synchronized (LOCK) {
                    try {
                        return readFile(recordFile(id));
                    } catch (IOException e) {
                        throw new RecordStoreException("Cannot read record " + id, e);
                    }
                }
            }

            public int numRecords() {
                return list.length;
            }

            public void destroy() {
                // Empties the list, so afterwards hasNextElement is false and numRecords is 0.
                list = new int[0];
            }
        };
    }

    public void close() throws RecordStoreException {
        // Closing a store twice throws, because the flag is checked first.
        checkOpen();
        open = false;
    }

    private void checkOpen() throws RecordStoreException {
        if (!open) {
            throw new RecordStoreException("Record store " + folder.getName() + " is closed");
        }
    }

    private File recordFile(int id) {
        return new File(folder, id + ".rec");
    }

    private int[] recordIds() {
        synchronized (LOCK) {
            String[] names = folder.list();
            int count = 0;
            // The array is sized for every name, but only .rec names are kept and it is trimmed to
            // count. For example, next, 3.rec, 1.rec.tmp and 1.rec give 3 and 1, which are sorted
            // to 1 and 3.
            int[] ids = new int[(names != null) ? names.length : 0];
            for (int i = 0; i < ids.length; i++) {
                if (names[i].endsWith(".rec")) {
                    // Strips the four characters of .rec and parses the rest as the id.
                    ids[count++] = Integer.parseInt(names[i].substring(0, names[i].length() - 4));
                }
            }
            ids = Arrays.copyOf(ids, count);
            Arrays.sort(ids);
            return ids;
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The whole file is read into one array sized from its length.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop runs until the array is
            // full, and an early end of stream throws.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("Unexpected end of " + file);
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /** Writes to a temporary file first and renames it, so a record is never half written. */
    private static void writeFile(File file, byte[] data, int offset, int length) throws IOException {
        // The temporary file sits beside the target as its name plus .tmp, such as 4.rec.tmp,
        // which recordIds does not count as a record.
        File tmp = new File(file.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            out.write(data, offset, length);
        } finally {
            out.close();
        }
        // If the rename fails, the temporary file is removed, and the target is not touched by
        // this method.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot rename " + tmp + " to " + file);
        }
    }
}
