/*
 * Collects the panetype text and sets it as the label of the TransitionBase's model, which
 * initialize must have created.
 */
package app.client;

import xmlparser.TextHandler;

public class PaneTypeHandler extends TextHandler {

    public TransitionBase owner;
    
    public PaneTypeHandler(TransitionBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        owner.model.setLabel(text);
    }
}
