/*
 * Connection that can open an OutputStream for writing data to it.
 */
package http;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputSource extends Connection {
    OutputStream openOutputStream() throws IOException;
}
