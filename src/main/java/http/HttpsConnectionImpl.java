/*
 * HTTPS variant of the connection. The base constructor keeps only an HttpsURLConnection for this
 * class, and getPort falls back to 443 when the URL gives no port or reading it fails.
 */
package http;

import java.io.IOException;

public class HttpsConnectionImpl extends HttpConnectionImpl implements SecureConnection {
    public HttpsConnectionImpl(String url, int flags, boolean useTimeout) throws IOException {
        super(url, flags, useTimeout);
    }

    public int getPort() {
        try {
            int port = this.connection.getURL().getPort();
            if (port != -1) {
                return port;
            }
        } catch (Exception e) {

        }
        return 443;
    }
}
