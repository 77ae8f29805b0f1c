/*
 * Parses an integer tag and, when it closes, sets the value as the maximum length of the owner's
 * AbstractLabelMVC element; an empty tag gives -1.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.IntHandler;

public class IntValueHandler extends IntHandler {

    public TextElement owner;
    
    public IntValueHandler(TextElement parser) {
        super(parser);
        owner = parser;
    }

    public void endElement(String namespaceURI, String localName, String qName) {        
        ((AbstractLabelMVC)owner.element).setMaxLength(getValue());
    }   
}
