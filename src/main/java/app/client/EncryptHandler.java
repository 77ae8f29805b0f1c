/*
 * Parses a 0/1 encrypt tag and, when it closes, passes the result to setFocusable on the owner's
 * element, which is cast to EditableComponent.
 */
package app.client;

import app.model.EditableComponent;
import xmlparser.BooleanHandler;

public class EncryptHandler extends BooleanHandler {

    public ElementBase owner;
    
    public EncryptHandler(ElementBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        ((EditableComponent)owner.element).setFocusable(getValue());
    }
}
