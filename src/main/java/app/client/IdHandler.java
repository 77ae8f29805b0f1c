/*
 * Collects the id tag's text and, when the tag closes, stores it with setTooltip on the owner's
 * element, which is cast to EditableComponent.
 */
package app.client;

import app.model.EditableComponent;
import xmlparser.TextHandler;

public class IdHandler extends TextHandler {

    public ElementBase owner;
    
    public IdHandler(ElementBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((EditableComponent)owner.element).setTooltip(text);
    }
}
