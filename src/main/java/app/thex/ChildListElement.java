/*
 * Writes its children in order between its own start and end tags, and each child writes itself
 * through XmlWritable.
 */
package app.thex;

import app.xmlwriter.XmlWriteException;

import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An element whose content is its child writers. Subclasses fill children and then set elements,
 * which writeContent walks once.
 */
public class ChildListElement extends ElementWithTag {

    protected Vector children = new Vector();
    /**
     * Subclasses assign a fresh enumeration after filling children, because writeContent walks
     * whichever enumeration is set here.
     */
    protected Enumeration elements = this.children.elements();

    public ChildListElement(String tag) {
        super(tag);
    }

    @Override
    public void writeContent(Writer w) throws XmlWriteException {
        // Every child must be an XmlWritable, or the cast throws ClassCastException.
        while (this.elements.hasMoreElements()) {
            ((XmlWritable) this.elements.nextElement()).write(w);
        }
    }
}
