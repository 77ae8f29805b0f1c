/*
 * A checked exception for a failed request write; the two-argument form keeps the underlying
 * failure, such as an IOException, as the cause.
 */
package app.xmlwriter;

/**
 * Writing a request XML failed.
 */
public class XmlWriteException extends Exception {
    public XmlWriteException(String message) {
        super(message);
    }

    public XmlWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
