/*
 * Takes the text of a window's id tag and sets it as the window's name, which needs initWindow to
 * have been called.
 */
package app.client;

import xmlparser.TextHandler;

public class WindowIdHandler extends TextHandler {

    public WindowContainer owner;

    public WindowIdHandler(WindowContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.window.setName(text);
    }
}
