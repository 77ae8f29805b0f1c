/*
 * Runs one HTTP exchange on its own worker thread and leaves the results in public fields. start
 * checks the method code, stores the request and launches a thread. That thread's run calls
 * execute, which opens the connection, sets headers, sends any body and follows 301, 302, 303 and
 * 307 redirects. run then copies the response headers and reads the body into a buffer that grows
 * as needed. The caller and the worker share the response fields: body reads and buffer growth
 * happen under the request's own lock, and cancel can stop the transfer from either thread.
 */
package app.http;

import app.game.GameApp;
import http.HttpConnection;
import http.HttpException;
import http.HttpFactory;
import http.SecureConnection;
import http.TimeoutSettable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HttpRequest implements Runnable
{
    public  String      url;
    public  byte[]      body;
    public  String[]    headers;
    public  int         contentType;
    public  int         httpMethod;
    /**
     * Zero means no timeout is set, and a negative value makes applyTimeout throw inside execute.
     */
    private int         timeout;

    public  HttpConnection connection;
    public  int            responseCode;
    public  byte[]          responseBody;
    /**
     * Count of valid bytes at the front of responseBody, which may be longer than the data read so
     * far.
     */
    public  int             bytesRead;
    public  int             contentLength;
    /**
     * Flattened pairs: the header key at each even index and its value at the next odd index.
     */
    public  String[]        responseHeaders;
    public  boolean         bodyStarted;
    public  Thread          worker;

    /**
     * Volatile because cancel may run on another thread while the worker polls this flag in its
     * loops; dispose sets it at the end of run, so after run returns it is true whether or not the
     * transfer completed.
     */
    public  volatile boolean cancelled;

    public static HttpRequest sendRequest(String url, int contentType, byte[] body, String[] headers)
    {
        // Code 0 when there is no body and 1 when there is; the receiving side is execute's method
        // switch.
        int method = (body == null) ? 0 : 1;
        HttpRequest request = null;
        try
        {
            request = createRequest(url, contentType, body, headers, method);
        }
        catch (HttpException e) {}
        // The catch covers only HttpException, which start throws for an unknown method code;
        // codes 0 and 1 pass that check.
        return request;
    }

    public static HttpRequest createRequest(String url, int contentType, byte[] body, String[] headers, int method)
            throws HttpException
    {
        HttpRequest request = new HttpRequest();
        request.init(url, contentType, body, headers, method);
        return request;
    }

    private void applyTimeout(HttpConnection conn)
    {
        if (this.timeout < 0) {
            throw new IllegalArgumentException("Timeout parameter must be positive!");
        }
        if (this.timeout > 0)
        {
            // Only these two connection kinds accept a timeout; on any other connection a positive
            // value is silently not applied.
            if ((conn instanceof TimeoutSettable))
                ((TimeoutSettable)conn).setTimeout(this.timeout);
            else if ((conn instanceof SecureConnection)) {
                ((SecureConnection)conn).setTimeout(this.timeout);
            }
        }
    }

    public void cancel()
    {
        this.cancelled = true;
        if (this.connection != null) {
            try {
                if (false) {
                    throw new IOException();
                }

                this.connection.close();
            }
            catch (IOException e)
            {
            }

            // Nulling the field makes run skip header and body reading, because run checks this
            // field after execute returns.
            this.connection = null;
        }
    }

    public void start(String url, int contentType, byte[] body, String[] headers, int method, int timeout)
            throws HttpException
    {
        // Accepted codes are 0 to 4; execute maps 2 to PUT, 3 to DELETE, 4 to HEAD and 1 to POST,
        // and maps anything else to GET unless a body is present.
        if ((method != 3) && (method != 0) &&
                (method != 1) && (method != 2) &&
                (method != 4)) {
            throw new HttpException();
        }

        this.url = url;
        this.contentType = contentType;
        this.body = body;
        this.headers = headers;
        this.httpMethod = method;
        this.timeout = timeout;

        this.worker = new Thread(this);
        // Five is Thread.NORM_PRIORITY.
        this.worker.setPriority(5);
        this.worker.start();
    }

    public void dispose() {
        cancel();
        this.worker = null;
    }

    public void init(String url, int contentType, byte[] body, String[] headers, int method)
            throws HttpException {
        start(url, contentType, body, headers, method, 0);
    }

    public void setContentHeaders() throws IOException {
        switch (this.contentType) {
            case 0:
                this.connection.setHeader("Content-Type", "*/*");
                this.connection.setHeader("Accept", "*/*");
                break;
            case 1:
                this.connection.setHeader("Content-Type", "application/octet-stream");
                this.connection.setHeader("Accept", "*/*");
                break;
            case 2:
                this.connection.setHeader("Content-Type", "application/x-www-form-urlencoded");
                this.connection.setHeader("Accept", "*/*");
                break;
            case 3:
                this.connection.setHeader("Content-Type", "text/xml");
                this.connection.setHeader("Accept", "*/*");
                break;
            case 4:
                this.connection.setHeader("Content-Type", "application/json");
                this.connection.setHeader("Accept", "*/*");
        }
    }

    public void prepareHeaders()
            throws IOException
    {
        setContentHeaders();
    }

    public void execute()
    {
        if (this.url == null) {
            return;
        }

        // One pass normally; a redirect resets i so the loop runs again on the new url, and a
        // cancel from another thread stops it.
        for (int i = 0; (!this.cancelled) && (i < 1); i++)
            try
            {
                this.connection = ((HttpConnection)HttpFactory.open(this.url, 3, true));
                applyTimeout(this.connection);

                // Connections without timeout support are treated as unable to do PUT or DELETE;
                // the thrown exception reaches the catch below, which cancels the request.
                if (!(this.connection instanceof TimeoutSettable) && !(this.connection instanceof SecureConnection)) {
                	if (this.httpMethod == 2) {
	                  GameApp.instance.handleEvent("ERROR: Platform does not support HTTP PUT", 1024);
	                  throw new HttpException();
                	}

                	if (this.httpMethod == 3) {
	                  GameApp.instance.handleEvent("ERROR: Platform does not support HTTP DELETE", 1024);
	                  throw new HttpException();
                	}
                }


                this.connection.setHeader("User-Agent", "MobileDesigner");

                this.connection.setHeader("Content-Language", "en-UK");

                this.connection.setHeader("Connection", "close");

                if (this.body != null)
                {
                    if (this.httpMethod == 2)
                        prepareHeaders();
                    else
                        setContentHeaders();
                    this.connection.setHeader("Content-Length", String.valueOf(this.body.length));
                } else if ((this.httpMethod == 1) && (this.body == null)) {
                    setContentHeaders();
                    this.connection.setHeader("Content-Length", "0");
                    this.body = new byte[0];
                }

                if (this.headers != null) {
                    // Walks name and value pairs; an odd-length array makes the last value index
                    // out of range, which the catch turns into a cancel.
                    for (int j = 0; j < this.headers.length; j += 2) {
                        this.connection.setHeader(this.headers[j], this.headers[(j + 1)]);
                    }

                }

                // Any body, even with method code 3 or 4, is sent as POST unless the method is 2.
                if (this.body != null) {
                    if (this.httpMethod == 2)
                        this.connection.setMethod("PUT");
                    else {
                        this.connection.setMethod("POST");
                    }
                    OutputStream outputStream = this.connection.openOutputStream();
                    outputStream.write(this.body);
                    outputStream.close();
                } else if (this.httpMethod == 3) {
                    this.connection.setMethod("DELETE");
                } else if (this.httpMethod == 4) {
                    this.connection.setMethod("HEAD");
                } else {
                    this.connection.setMethod("GET");
                }

                this.responseCode = this.connection.getResponseCode();
                switch (this.responseCode)
                {
                    case 301:
                    case 302:
                    case 303:
                    case 307:
                        this.url = this.connection.getHeader("Location");
                        if (this.url != null) {
                            String lower = this.url.toLowerCase();
                            if ((!lower.startsWith("http://")) && (!lower.startsWith("https://")))
                            {
                                this.url = (this.connection.getProtocol() + "://" + this.connection.getHost() + ":" + this.connection.getPort() + this.url);
                            }
                        }

                        cancel();

                        // follow the redirect on the next pass
                        this.cancelled = false;
                        // The loop's i++ brings this back to 0, which passes the i < 1 test for
                        // one more pass.
                        i = -1;
                        break;
                    default:
                        // Any other status, errors included, leaves the connection open so run
                        // reads its headers and body.
                        return;
                }
            }
            catch (Exception e)
            {
                // Any failure, such as a bad timeout, an unsupported PUT or DELETE, or an I/O
                // error, nulls the connection, so run goes straight to dispose.
                cancel();
            }
    }

    public void run() {
        DataInputStream inputStream = null;

        execute();

        if (this.connection != null) {
            int i;

            GameApp.instance.handleEvent("INFO: HTTP Response Headers:", 1024);

            // Counts the headers by asking for values at rising indexes until one is null or an
            // IOException occurs.
            for (i = 0; i >= 0; i++) {
                String value = null;
                try {
                    if (false) {
                        throw new IOException();
                    }
                    value = null;
                    value = this.connection.getHeaderValue(i);
                    if (value != null)
                    {
                        GameApp.instance.handleEvent("--" + this.connection.getHeaderKey(i) + ":" + value, 1024);
                    }
                }
                catch (IOException e) {
                }
                if (value == null) {
                    // Two slots per header found; with headers at indexes 0, 1 and 2 and null at 3
                    // the array gets 6 slots.
                    this.responseHeaders = new String[i << 1];
                    // The loop's i++ turns -2 into -1, which fails the i >= 0 test and ends the
                    // counting.
                    i = -2;

                }

            }

            if (this.responseHeaders != null) {
                try {
                    if (false) {
                        throw new IOException();
                    }
                    for (i = 0; i < this.responseHeaders.length >> 1; i++) {
                        this.responseHeaders[(i << 1)] = this.connection.getHeaderKey(i);
                        this.responseHeaders[((i << 1) + 1)] = this.connection.getHeaderValue(i);
                    }
                } catch (IOException e) {
                    GameApp.instance.handleEvent(e.toString(), 1024);
                }
            }

            // A HEAD response has no body, so no input stream is opened for it.
            if (!"HEAD".equals(this.connection.getMethod())) {
                try {
                    inputStream = this.connection.openDataInputStream();
                }
                catch (IOException e) {
                }
            }
            if (inputStream != null) {
                this.contentLength = ((int)this.connection.getLength());
                try {
                    if (this.contentLength > 0) {
                        // Starts at no more than 1024 bytes and grows toward the declared length.
                        this.responseBody = new byte[Math.min(this.contentLength, 1024)];
                        // Tells readers responseBody exists; they should lock this request and
                        // read only bytesRead bytes.
                        this.bodyStarted = true;
                        do {
                            // Locks this request, which stays the same object while growth
                            // replaces the array.
                            synchronized (this) {
                                if (this.bytesRead >= this.responseBody.length) {
                                    int size = this.responseBody.length << 1;
                                    // Doubling is capped at the declared length, and a size <= 0
                                    // catches int overflow; for 3000 bytes the buffer goes 1024,
                                    // 2048, then 3000.
                                    if ((size <= 0) || (size > this.contentLength)) {
                                        size = this.contentLength;
                                    }
                                    byte[] grown = new byte[size];
                                    System.arraycopy(this.responseBody, 0, grown, 0, this.bytesRead);
                                    this.responseBody = grown;
                                }
                                // Reads into the free tail of the buffer; end of stream, shown by
                                // a result <= 0, sets cancelled and ends the loop.
                                i = inputStream.read(this.responseBody, this.bytesRead, this.responseBody.length - this.bytesRead);
                                if (i > 0)
                                    this.bytesRead += i;
                                else
                                    this.cancelled = true;
                            }
                        }
                        while ((this.bytesRead < this.contentLength) && (!this.cancelled));
                    }
                    else {
                        // Length unknown (getLength <= 0): reads byte by byte until end of stream.
                        this.responseBody = new byte[1024];
                        this.bodyStarted = true;
                        // A byte is read before cancelled is tested, so a cancel drops that byte.
                        while (((i = inputStream.read()) >= 0) &&
                                (!this.cancelled)) {
                            synchronized (this) {
                                if (this.bytesRead >= this.responseBody.length) {
                                    // Grows by 1024 bytes each time the buffer is full; bytesRead
                                    // equals the old length here.
                                    byte[] grown = new byte[this.bytesRead + 1024];
                                    System.arraycopy(this.responseBody, 0, grown, 0, this.responseBody.length);
                                    this.responseBody = grown;
                                }
                                this.responseBody[(this.bytesRead++)] = ((byte)i);
                            }
                        }

                    }

                }
                catch (IOException e)
                {
                }
            }
        }

        // Closes the connection and clears worker on every path through run.
        dispose();
    }
}
