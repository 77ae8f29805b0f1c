/*
 * Collects the text of the tag it is registered for and, when the tag closes, passes it to
 * setStyle on the owner's element, which must be an AbstractLabelMVC.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.TextHandler;

public class DescriptionHandler extends TextHandler {

    public TextElement owner;
    
    public DescriptionHandler(TextElement parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((AbstractLabelMVC)owner.element).setStyle(text);
    }
}
