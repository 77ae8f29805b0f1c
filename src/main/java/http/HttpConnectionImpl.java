/*
 * Wraps a java.net HttpURLConnection behind the HttpConnection family of interfaces. The
 * constructor checks the URL's authority, opens the platform connection and applies timeouts and
 * input mode; the accessors then delegate to it. Request setup through setHeader and setMethod has
 * to come before openInputStream or openOutputStream connect, because the platform connection
 * rejects changes once connected, and that rejection is reported as IOException. Response header
 * indexes are shifted so that caller index 0 starts at the first keyed field.
 */
package http;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import obverix.microedition.midlet.xyzApplicationImpl;

public class HttpConnectionImpl implements TimeoutSettable {
    /**
     * Holds 0 or 1 once the first header lookup has probed the connection; -1 means it has not
     * been probed yet.
     */
    private int headerIndexOffset = -1;
    /**
     * Records that setDoOutput(true) has been requested, so setMethod and openOutputStream each
     * make that call at most once.
     */
    private boolean outputEnabled = false;
    protected HttpURLConnection connection;
    /**
     * Mode bits. The bit with value 2 is applied in the constructor to enable input. The bit with
     * value 1 is checked later by setMethod to let POST and PUT enable output.
     */
    protected int flags;

    public HttpConnectionImpl(String url, int flags, boolean useTimeout) throws IOException {
        // Validate the authority part (host, optional user info and port) of the URL.
        String host = url.substring(url.indexOf(58) + 3);
        int slash = host.indexOf(47);
        if (slash != -1) {
            host = host.substring(0, slash);
        }

        // Drops user info up to and including the first at sign, so "u@[::1]:8080" becomes
        // "[::1]:8080".
        int at = host.indexOf(64);
        if (at != -1) {
            ++at;
            host = host.substring(at);
        }

        int index;
        // A bracketed IPv6 literal needs a closing bracket and may contain at most one "::". The
        // port after the bracket is not checked here.
        if (host.indexOf(91) != -1) {
            if (host.lastIndexOf(93) == -1) {
                throw new IOException("found an opening bracket without a closing one.");
            }

            index = host.indexOf("::");
            if (index != -1) {
                index += 2;
                if (host.indexOf("::", index) != -1) {
                    throw new IOException("a double colon can appear only once.");
                }
            }
        } else if (host.indexOf(93) != -1) {
            throw new IOException("found a closing bracket without a opening one.");
        } else {
            // Without brackets, at most one colon is allowed, as the port separator. "h:80"
            // passes, but "fe80:1:2" is rejected.
            index = host.indexOf(58);
            if (index != -1) {
                ++index;
                if (host.indexOf(58, index) != -1) {
                    throw new IOException("use brackets to enter IPv6 address");
                }
            }
        }

        // The emulator reaches the host machine through 10.0.2.2.
        if (url.indexOf("http://localhost") == 0) {
            url = "http://10.0.2.2" + url.substring("http://localhost".length());
        }

        URLConnection urlConnection = (new URL(url)).openConnection();
        // The connection is kept only if its class fits this object. HttpsConnectionImpl needs an
        // HttpsURLConnection; otherwise any HttpURLConnection is accepted. On a mismatch the field
        // stays null and the constructor throws.
        if (this instanceof HttpsConnectionImpl) {
            if (urlConnection instanceof HttpsURLConnection) {
                this.connection = (HttpsURLConnection) urlConnection;
            }
        } else if (urlConnection instanceof HttpURLConnection) {
            this.connection = (HttpURLConnection) urlConnection;
        }

        if (this.connection == null) {
            throw new IllegalArgumentException("Cann't open connection based on the URL:" + url);
        } else {
            if (useTimeout) {
                // Both the connect and read timeouts take the value returned by
                // xyzApplicationImpl.instance.getCanvasWidth().
                int timeout = xyzApplicationImpl.instance.getCanvasWidth();
                this.connection.setConnectTimeout(timeout);
                this.connection.setReadTimeout(timeout);
            }

            if ((flags & 2) > 0) {
                this.connection.setDoInput(true);
            }

            this.flags = flags;
        }
    }

    /**
     * Called first by the accessors; a null connection becomes an IllegalStateException instead of
     * a NullPointerException deeper inside.
     */
    private void checkConnected() {
        if (this.connection == null) {
            throw new IllegalStateException("Connection was not initialized");
        }
    }

    public String getHeader(String name) {
        this.checkConnected();
        return this.connection.getHeaderField(name);
    }

    public void close() {
        this.checkConnected();
        this.connection.disconnect();
    }

    public void setTimeout(int timeout) {
        this.checkConnected();
        // Zero is accepted and passed through, which the platform treats as no timeout; only
        // negative values are rejected.
        if (timeout < 0) {
            throw new IllegalArgumentException("Timeout parameter must be positive");
        } else {
            this.connection.setConnectTimeout(timeout);
            this.connection.setReadTimeout(timeout);
        }
    }

    public void setHeader(String key, String value) throws IOException {
        try {
            // The platform throws IllegalStateException once the connection is open. It is
            // rethrown as IOException so callers only have to handle I/O errors.
            this.connection.setRequestProperty(key, value);
        } catch (IllegalStateException e) {
            throw new IOException("Already connected");
        }
    }

    public long getLength() {
        this.checkConnected();
        // getContentLength returns an int, -1 when the length is unknown, and it is widened to
        // long here.
        return this.connection.getContentLength();
    }

    public String getHeaderValue(int index) {
        this.checkConnected();
        // On first use, a null key at index 0 (such as a status line) sets the offset to 1, so
        // caller index 0 maps to platform field 1; otherwise indexes pass through unchanged. The
        // same probe is repeated in getHeaderKey, and whichever runs first fixes the offset.
        if (this.headerIndexOffset < 0) {
            if (this.connection.getHeaderFieldKey(0) == null) {
                this.headerIndexOffset = 1;
            } else {
                this.headerIndexOffset = 0;
            }
        }

        return this.connection.getHeaderField(this.headerIndexOffset + index);
    }

    public void setMethod(String method) throws IOException {
        this.checkConnected();
        // Output is enabled only for POST or PUT, and only when the flag bit with value 1 is set.
        // Other methods leave the output mode as it is.
        if (("POST".equals(method) || "PUT".equals(method)) && (this.flags & 1) > 0) {
            if (!this.outputEnabled) {
                this.outputEnabled = true;
                this.connection.setDoOutput(true);
            }
        }

        try {
            this.connection.setRequestMethod(method);
        } catch (IllegalStateException e) {
            throw new IOException("Already connected");
        }
    }

    public String getHost() {
        this.checkConnected();
        return this.connection.getURL().getHost();
    }

    public String getHeaderKey(int index) {
        this.checkConnected();
        if (this.headerIndexOffset < 0) {
            if (this.connection.getHeaderFieldKey(0) == null) {
                this.headerIndexOffset = 1;
            } else {
                this.headerIndexOffset = 0;
            }
        }

        return this.connection.getHeaderFieldKey(this.headerIndexOffset + index);
    }

    public int getPort() {
        this.checkConnected();
        int port = this.connection.getURL().getPort();
        // A URL without an explicit port reports -1, which is mapped to 80; HttpsConnectionImpl
        // overrides this to use 443.
        return port == -1 ? 80 : port;
    }

    public String getProtocol() {
        this.checkConnected();
        return this.connection.getURL().getProtocol();
    }

    public String getMethod() {
        this.checkConnected();
        return this.connection.getRequestMethod();
    }

    public int getResponseCode() throws IOException {
        this.checkConnected();
        return this.connection.getResponseCode();
    }

    public InputStream openInputStream() throws IOException {
        this.checkConnected();
        // connect() sends the request as set up so far. After it, setHeader and setMethod fail
        // with IOException.
        this.connection.connect();
        InputStream inputStream = this.connection.getInputStream();
        // Wraps the response stream so that a single-byte read after close reports end of stream;
        // a null stream is returned as null.
        return inputStream != null ? new CloseAwareInputStream(inputStream) : null;
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(this.openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        this.checkConnected();
        // Enables output if setMethod did not already do so. An IllegalStateException here means
        // the connection is already open; it is ignored, and getOutputStream decides the outcome.
        if (!this.outputEnabled) {
            this.outputEnabled = true;

            try {
                this.connection.setDoOutput(true);
            } catch (IllegalStateException e) {
            }
        }

        this.connection.connect();
        return this.connection.getOutputStream();
    }
}
