/*
 * Connection that can open its data as a DataInputStream.
 */
package http;

import java.io.DataInputStream;
import java.io.IOException;

public interface InputSource extends Connection {
    DataInputStream openDataInputStream() throws IOException;
}
