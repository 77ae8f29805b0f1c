/*
 * HTTP connection that accepts a timeout; HttpConnectionImpl applies it to both connect and read.
 */
package http;

public interface TimeoutSettable extends HttpConnection {
    void setTimeout(int timeout);
}
