/*
 * Takes the text of a scheme tag and sets it as the cache name of the owner's view. The cast
 * matches the PlainView that SchemeContainer.createModel returns.
 */
package app.client;

import view.model.PlainView;
import xmlparser.TextHandler;

public class SchemeHandler extends TextHandler {

    public SchemeContainer owner;

    public SchemeHandler(SchemeContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String nsURI, String localName, String qType, String text) {
        ((PlainView) owner.getView()).setCacheName(text);
    }
}
