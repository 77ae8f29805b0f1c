/*
 * Collects a tag's text and, when the tag closes, passes it to setText on the owner's element,
 * which is cast to AbstractLabelMVC.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.TextHandler;

public class TitleHandler extends TextHandler {

    public TextElement owner;
    
    public TitleHandler(TextElement parser) {
        super(parser);
        owner = parser;
    }
    
    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((AbstractLabelMVC)owner.element).setText(text);
    }
}
