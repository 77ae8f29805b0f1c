/*
 * Collects a tag's text and, when the tag closes, sets it as the font size of the owner's element,
 * which is cast to AbstractLabelMVC.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.TextHandler;

public class ItemHandler extends TextHandler {

    public TextElement owner;
    
    public ItemHandler(TextElement parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((AbstractLabelMVC)owner.element).setFontSize(text);
    }
}
