/*
 * Adds HTTP request setup (method and headers) and response queries to a content source. The
 * queries cover the response code, indexed header keys and values, host, port and protocol.
 */
package http;

import java.io.IOException;

public interface HttpConnection extends ContentSource {
    String getHeader(String name);

    void setHeader(String key, String value) throws IOException;

    String getHeaderValue(int index);

    String getHost();

    String getHeaderKey(int index);

    void setMethod(String method) throws IOException;

    int getPort();

    String getProtocol();

    String getMethod();

    int getResponseCode() throws IOException;
}
