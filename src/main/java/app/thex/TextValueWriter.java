/*
 * Abstract XmlWritable base that holds a fixed name, a value that starts as the empty string, and
 * an indent set through setIndent.
 */
package app.thex;

public abstract class TextValueWriter implements XmlWritable {

    private final String name;
    private String value;
    private String indent;

    public TextValueWriter(String name) {
        this.value = "";
        this.name = name;
    }

    @Override
    public void setIndent(String indent) {
        this.indent = indent;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }
}
