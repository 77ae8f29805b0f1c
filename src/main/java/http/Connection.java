/*
 * The common close contract for connections; close may throw IOException.
 */
package http;

import java.io.IOException;

/**
 * Base of every connection HttpFactory opens: it can be closed.
 */
public interface Connection {
    void close() throws IOException;
}
