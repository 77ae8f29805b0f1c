/*
 * Error data read by DetailedException: two integer codes, a message and a source.
 */
package transport;

public interface ErrorDetails {
    int getCode();

    int getDetail();

    String getMessage();

    String getSource();
}
