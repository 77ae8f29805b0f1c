/*
 * Loads bundled resources by path and decodes the "resmap" file into static tables used elsewhere.
 * openResource and readResource fetch raw bytes. loadResourceMap then walks the buffer with a
 * moving position: header counts, a fixed 125-byte block for StringTable, two arrays of 9-byte
 * rows, key/value pairs for KeyMappedScreen, and length-prefixed int tables. At the end it
 * allocates empty per-slot arrays sized by the header. resetResources puts every static back to
 * null.
 */
package storage;

import app.game.KeyMappedScreen;
import audio.StringTable;

import com.dornetia.Therefore.xyzApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

public class ResourceLoader extends ByteReader {
    public static ResourceLoader instance = null;
    public static byte[] resMapBytes = null;
    public static byte[] tableBytes = null;
    public static byte[][] resourceChunks = (byte[][]) null;
    public static byte[] counters = null;
    public static byte[][] rowChunks = (byte[][]) null;
    public static String[] fontNames = null;
    public static int[][] metadataTables = (int[][]) null;
    public static Class loaderClass = null;

    public static void resetResources() {
        instance = null;
        resMapBytes = null;
        tableBytes = null;
        resourceChunks = (byte[][]) null;
        counters = null;
        rowChunks = (byte[][]) null;
        fontNames = null;
        metadataTables = (int[][]) null;
        loaderClass = null;
    }

    /**
     * On the first call this caches the instance's runtime class. The leading "/" makes the path
     * relative to the resource root.
     */
    public DataInputStream openResource(String path) {
        if (loaderClass == null) {
            loaderClass = getClass();
        }
        return new DataInputStream(xyzApplication.openResource("/" + path));
    }

    /**
     * Returns null if the stream could not be opened. Exceptions are swallowed rather than passed
     * to the caller.
     */
    public byte[] readResource(String path, int length) {
        byte[] result = null;
        DataInputStream stream = openResource(path);
        try {
            if (stream != null) {
                // -1 reads the whole stream
                if (length == -1) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = stream.read(buffer);
                        if (len <= 0) {
                            break;
                        }
                        output.write(buffer, 0, len);
                    }
                    result = output.toByteArray();
                    output.close();
                } else {
                    result = new byte[length];
                    stream.readFully(result);
                }
                stream.close();
            }
        } catch (Exception e) {
        }

        return result;
    }

    public void loadResourceMap() {
        // Layout: byte 0 is the slot count, byte 1 the row count, bytes 2 to 5 the frame count,
        // and bytes 6 to 130 the string-table block. Rows start at 131.
        byte[] raw = readResource("resmap", -1);
        int numSlots = raw[0] & 255;
        int numTexRows = raw[1] & 255;
        int numFrames = readInt(raw, 2);
        StringTable.data = new byte[125];
        System.arraycopy(raw, 6, StringTable.data, 0, 125);
        tableBytes = new byte[numTexRows * 9];
        System.arraycopy(raw, 131, tableBytes, 0, numTexRows * 9);
        // With numTexRows = 2, the rows fill bytes 131 to 148 and the frames start at 149.
        int framesStart = 131 + (numTexRows * 9);
        resMapBytes = new byte[numFrames * 9];
        System.arraycopy(raw, framesStart, resMapBytes, 0, numFrames * 9);
        int pos = framesStart + (numFrames * 9);
        // entryCount holds the read position here: it is one past the key-count byte at pos.
        int entryCount = pos + 1;
        int keyCount = raw[pos] & 255;
        if (keyCount != 0) {
            // pairs of (short key, int value)
            KeyMappedScreen.keyMap = new int[keyCount << 1];
            int i = 0;
            while (i < keyCount) {
                // The signed short key is widened into the int array, so a key of 0xFFFF is stored
                // as -1.
                KeyMappedScreen.keyMap[i << 1] = readShort(raw, entryCount);
                entryCount += 2;
                KeyMappedScreen.keyMap[(i << 1) + 1] = readInt(raw, entryCount);
                entryCount += 4;
                i++;
            }
        }
        // The table-count byte sits at the current position, and the tables start one byte after
        // it.
        int tableStart = entryCount + 1;
        int dataSize = raw[entryCount] & 255;
        if (dataSize != 0) {
            metadataTables = new int[dataSize][];
            int k = 0;
            while (k < dataSize) {
                int length = readInt(raw, tableStart);
                tableStart += 4;
                // A zero length leaves that entry null instead of an empty array.
                if (length != 0) {
                    metadataTables[k] = new int[length];
                    int idx = 0;
                    while (idx < length) {
                        metadataTables[k][idx] = readInt(raw, tableStart);
                        idx++;
                        tableStart += 4;
                    }
                }
                k++;
            }
        }

        // These are only allocated here with their sizes; they are filled later.
        resourceChunks = new byte[numSlots][];
        counters = new byte[numSlots];
    }
}
