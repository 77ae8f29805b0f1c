/*
 * Builds a checkedout element holding one docdef child per document configuration in the source's
 * items, in vector order.
 */
package app.thex;

import app.config.VectorDataSource;
import app.docs.DocConfig;

import java.util.Enumeration;

public class CheckedOutWriter extends ChildListElement {

    public CheckedOutWriter(VectorDataSource source) {
        super("checkedout");
        this.setCheckedOut(source);
    }

    /**
     * Clears earlier children first, so a repeated call replaces the list; a null source or null
     * item vector yields an empty checkedout element. Every item must be a DocConfig or the cast
     * fails.
     */
    public void setCheckedOut(VectorDataSource source) {
        this.children.removeAllElements();
        // add all the CheckedOut document definitions
        if (source != null && source.getItems() != null) {
            Enumeration en = source.getItems().elements();
            DocDefWriter child = null;
            while (en.hasMoreElements()) {
                child = new DocDefWriter((DocConfig) en.nextElement());
                this.children.addElement(child);
            }
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

}
