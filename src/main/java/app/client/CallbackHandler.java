/*
 * Parses a 0/1 callback tag and, when it closes, sets whether the owner's element is editable; the
 * element must be an EditableComponent, or the cast fails.
 */
package app.client;

import app.model.EditableComponent;
import xmlparser.BooleanHandler;

public class CallbackHandler extends BooleanHandler {

    public ElementBase owner;
    
    public CallbackHandler(ElementBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        ((EditableComponent)owner.element).setEditable(getValue());
    }
}
