/*
 * Static entry point for opening connections: open passes the URL, the flags and the thread flag
 * on to xyzApplicationImpl.instance.openConnection.
 */
package http;

import java.io.IOException;
import java.io.InputStream;

import obverix.microedition.midlet.xyzApplicationImpl;

public class HttpFactory {
    public static Connection open(String url, int flags, boolean thread) throws IOException {
        return xyzApplicationImpl.instance.openConnection(url, flags, thread);
    }

    public static InputStream openStream(String url) {
        return null;
    }
}
