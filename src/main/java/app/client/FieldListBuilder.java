/*
 * Collects the field children of an index block by passing each one to a shared FieldHandler.
 */
package app.client;

import java.util.Vector;

import xmlparser.XmlParser;

/**
 * Collects the "field" children of an index block as DataValues (id as value, "value" as data), in
 * document order.
 */
public class FieldListBuilder extends XmlParser {

    /**
     * Never cleared, so a builder that is reused keeps appending to the same Vector.
     */
    final Vector fields = new Vector();

    public FieldListBuilder() {
        registerHandler("field", new FieldHandler(this));
    }

    public Vector getFields() {
        return fields;
    }
}
