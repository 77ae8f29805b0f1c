/*
 * Collects a tag's text and, when the tag closes, passes it to setVariant on the owner's element,
 * which must be an AbstractLabelMVC.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.TextHandler;

public class TextContentHandler extends TextHandler {

    public TextElement owner;
    
    public TextContentHandler(TextElement parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((AbstractLabelMVC)owner.element).setVariant(text);
    }
}
