/*
 * Stream source that can also report the length of its content.
 */
package http;

public interface ContentSource extends StreamSource {
    long getLength();
}
