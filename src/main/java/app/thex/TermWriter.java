package app.thex;

import app.session.TextHolder;

/**
 * The term is always the first child, and buildDetails adds its parts after it.
 */
public abstract class TermWriter extends ChildListElement {

    public final CdataValueWriter term;

    public TermWriter(String name, TextHolder holder) {
        super(name);

        this.term = new CdataValueWriter("term");
        this.term.setValue(holder.getText());
    }

    /**
     * This is not called by the constructor. Subclasses must call it once their detail fields are
     * set.
     */
    public void buildElements() {
        this.children.removeAllElements();

        // Add the term to the output
        this.children.addElement(this.term);

        // Add further output parts (depending on derived classes)
        this.buildDetails();

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    public abstract void buildDetails();

}
