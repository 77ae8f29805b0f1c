/*
 * Handles a container's elements tag by parsing the nested elements with a separate
 * ElementsContainer and adding the result to the container model as children.
 */
package app.client;

import app.model.ContainerModel;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ContainerElementsHandler implements ElementHandler {

    public ContainerElement owner;
    ElementsContainer elementsContainer;

    public ContainerElementsHandler(ContainerElement owner) {
        this.owner = owner;
    }

    /**
     * Needs startElement to have run for this tag; the cast holds because
     * ContainerElement.createElement assigns a ContainerModel.
     */
    @Override
    public void endElement(String uri, String localName, String qType) {
        ((ContainerModel) owner.element).addChildren(elementsContainer.getElements());
    }

    @Override
    public void startElement(String uri, String localName, String qType, Attributes attrs) {
        // The ElementsContainer is created only here, when the tag starts. Building it in the
        // constructor would recurse, because every ElementsContainer creates a ContainerElement,
        // and that ContainerElement's handler would create yet another container.
        elementsContainer = new ElementsContainer();
        owner.delegateTo(elementsContainer);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
