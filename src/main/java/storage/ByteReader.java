/*
 * Static helpers that read big-endian integers from a byte array at a given offset, for subclasses
 * such as the resource loader.
 */
package storage;

public abstract class ByteReader {
    /**
     * The result is signed: bytes 0xFF, 0xFE give -2. The caller must ensure offset and offset + 1
     * are in range.
     */
    public static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] & 255) << 8 | (data[offset + 1] & 255));
    }

    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }
}
