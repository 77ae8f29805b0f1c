/*
 * Collects the title tag's text and, when the tag closes, sets it as the title of the
 * TransitionBase's model.
 */
package app.client;

import xmlparser.TextHandler;

public class TransitionTitleHandler extends TextHandler {

    public TransitionBase owner;
    
    public TransitionTitleHandler(TransitionBase parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        owner.model.setTitle(text);
    }
}
