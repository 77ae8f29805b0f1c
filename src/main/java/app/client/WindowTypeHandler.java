/*
 * Takes the text of a windowtype tag and sets it as the window's type, which needs initWindow to
 * have been called.
 */
package app.client;

import xmlparser.TextHandler;

public class WindowTypeHandler extends TextHandler {

    public WindowContainer owner;

    public WindowTypeHandler(WindowContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String nsURI, String localName, String qType, String text) {
        owner.window.setType(text);
    }
}
