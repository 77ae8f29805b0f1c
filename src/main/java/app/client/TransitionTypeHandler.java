/*
 * Parses the transitiontype integer and, when the tag closes, sets it as the model's type; an
 * empty tag gives -1.
 */
package app.client;

import xmlparser.IntHandler;

public class TransitionTypeHandler extends IntHandler {

    public TransitionBase owner;
    
    public TransitionTypeHandler(TransitionBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        owner.model.setType(getValue());
    }
}
