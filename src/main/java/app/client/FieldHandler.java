/*
 * Parses one field element into a CounterEntry and appends the entry's DataValue to the owner's
 * list once the field is complete.
 */
package app.client;

import transport.Attributes;
import xmlparser.DataSetterHandler;
import xmlparser.ElementHandler;

/**
 * Parses one field with a new CounterEntry, which also takes "value" as the data, and appends its
 * DataValue.
 */
public class FieldHandler implements ElementHandler {

    public FieldListBuilder owner;
    CounterEntry field;

    public FieldHandler(FieldListBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        field = new CounterEntry();
        // The handler is registered on each new entry, so the text of "value" becomes the data of
        // this field's DataValue.
        field.registerHandler("value", new DataSetterHandler(field, field.getCounterValue()));
        owner.delegateTo(field);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The value is appended only when the tag closes, after its id and value have been read,
        // so fields stays in document order.
        owner.fields.addElement(field.getCounterValue());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
