/*
 * Holder for content given either as a String value or as an InputStream. Each one-argument
 * constructor fills one of the two and leaves the other null, and the no-argument constructor
 * leaves both null. The setters can replace either value later, independently of each other.
 */
package transport;

import java.io.InputStream;
import java.io.Reader;

public class Payload {
    private String stream;
    private String value;
    private InputStream reader;
    private Reader name;

    public Payload() {
    }

    public Payload(InputStream inputStream) {
        this.setReader(inputStream);
    }

    public Payload(String value) {
        this.setValue(value);
    }

    public InputStream getReader() {
        return this.reader;
    }

    public void setReader(InputStream reader) {
        this.reader = reader;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Reader getName() {
        return this.name;
    }

    public String getStream() {
        return this.stream;
    }

    public String getValue() {
        return this.value;
    }
}
