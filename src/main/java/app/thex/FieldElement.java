/*
 * Turns one DataValue into a field element with two CDATA children, id first and value second.
 */
package app.thex;

import model.DataValue;

/**
 * Writes one index field: its id (the DataValue's value) and its value (the data).
 */
public class FieldElement extends ChildListElement {

    public FieldElement(DataValue field) {
        super("field");
        CdataValueWriter id = new CdataValueWriter("id");
        id.setValue(field.getValue());
        CdataValueWriter value = new CdataValueWriter("value");
        value.setValue(field.getData());
        this.children.addElement(id);
        this.children.addElement(value);
        // This is reassigned after the two children are added, so writeContent walks both of them.
        this.elements = this.children.elements();
    }
}
