package app.thex;

/**
 * Stub specifics writer that writes an empty win8specifics element.
 */
public class Win8SpecificsStubWriter extends ChildListElement implements SpecificsWriter {

    public Win8SpecificsStubWriter() {
        super("win8specifics");
        this.setDefaults();
        this.buildElements();
    }

    public void setDefaults() {
    }

    public void buildElements() {
        this.children.removeAllElements();

        // initialize the elements vector
        this.elements = this.children.elements();
    }
}
