/*
 * Connection type that also accepts a timeout; HttpsConnectionImpl implements it.
 */
package http;

public interface SecureConnection extends BasicConnection {
    void setTimeout(int timeout);
}
