/*
 * Collects the id tag's text and stores it as the name of the TransitionBase's model.
 */
package app.client;

import xmlparser.TextHandler;

public class TransitionIdHandler extends TextHandler {

    public TransitionBase owner;
    
    public TransitionIdHandler(TransitionBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        owner.model.setName(text);
    }
}
