/*
 * Handles a windowelements tag by parsing it with a new WindowElementsTag and storing the views it
 * collects on the owner's window.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class WindowElementsHandler implements ElementHandler {

    public WindowElementsTag windowElements;
    public WindowContainer owner;

    public WindowElementsHandler(WindowContainer owner) {
        this.owner = owner;
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) {
        // Needs startElement to have created windowElements and initWindow to have set the owner's
        // window.
        owner.window.setViews(windowElements.
                getViews());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A new parser per tag means a later windowelements tag does not carry over views from an
        // earlier one.
        windowElements = new WindowElementsTag();
        owner.delegateTo(windowElements);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
