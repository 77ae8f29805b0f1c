/*
 * Collects a tag's text and passes it to handleString on the page element, which must implement
 * StringVectorEventListener for the cast to succeed.
 */
package app.client;

import app.model.StringVectorEventListener;
import xmlparser.TextHandler;

public class GroupTextHandler extends TextHandler {

    public PageBase owner;
    
    public GroupTextHandler(PageBase parser) {
        super(parser);
        owner = parser;
    }

    public void onText(String uri, String localName, String qName,
            String text) {
        ((StringVectorEventListener)owner.element).handleString(text);
    }
}
