package app.thex;

/**
 * Writes the (currently empty) Windows 8 specific part of the device information
 */
public class Win8SpecificsWriter extends ChildListElement implements SpecificsWriter {

    public Win8SpecificsWriter() {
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
