/*
 * Wraps a string so it can serve as a Labeled value; the label is the string itself, null
 * included.
 */
package app.model;

public class StringValue implements Labeled {

    private String value;

    public StringValue(String value) {

        this.value = value;
    }

    @Override
    public String getLabel() {
        return this.value;
    }
}
