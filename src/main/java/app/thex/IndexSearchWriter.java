/*
 * Abstract base for elements holding one field child per DataValue in a vector; subclasses choose
 * the tag and call addIndexes.
 */
package app.thex;

import app.controller.LogController;
import model.DataValue;

import java.util.Enumeration;
import java.util.Vector;

public abstract class IndexSearchWriter extends ChildListElement {

    public IndexSearchWriter(String name) {
        super(name);
    }

    /**
     * Appends without clearing, so each call adds more fields; a null vector is only logged and
     * leaves the children unchanged. The elements enumeration is refreshed either way.
     */
    public void addIndexes(Vector fields) {
        if (fields != null) {
            Enumeration en = fields.elements();
            FieldElement field;
            while (en.hasMoreElements()) {
                field = new FieldElement((DataValue) en.nextElement());
                this.children.addElement(field);
            }
        } else {
            LogController.getInstance().log(LogController.WARNING, "There is no index search datat to write.");
        }

        this.elements = this.children.elements();
    }
}
