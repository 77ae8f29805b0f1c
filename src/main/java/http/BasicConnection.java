/*
 * Marker interface that adds nothing to HttpConnection; SecureConnection extends it.
 */
package http;

public interface BasicConnection extends HttpConnection {
}
