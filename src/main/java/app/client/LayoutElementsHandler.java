/*
 * Handles a layout's elements tag by parsing the elements with a new ElementsContainer and storing
 * the resulting Vector as the layout's items.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class LayoutElementsHandler implements ElementHandler {

    public LayoutContainer owner;
    ElementsContainer elementsContainer;

    public LayoutElementsHandler(LayoutContainer owner) {
        this.owner = owner;
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) {
        // Needs the matching startElement to have created elementsContainer.
        owner.layoutContainer.setItems(elementsContainer.getElements());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A fresh container per tag keeps elements from an earlier elements tag out of this list.
        elementsContainer = new ElementsContainer();
        owner.delegateTo(elementsContainer);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
