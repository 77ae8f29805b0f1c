/*
 * Gathers the child elements of an elements tag for a TransitionBase. startElement delegates the
 * nested tags to a new ElementsContainer. When elements closes, the collected list becomes the
 * panes of the owner's model, so initialize must have created that model first.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class ElementsHandler implements ElementHandler {
    
    public TransitionBase owner;
    ElementsContainer list;
    
    public ElementsHandler(TransitionBase owner) {
        this.owner = owner;
    }
    
    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) {
        owner.model.setPanes(list.getElements());
    }

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) {
        this.list = new ElementsContainer();
        owner.delegateTo(list);
    }
}
