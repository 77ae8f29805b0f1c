/*
 * Finds the builder for each page element tag, lets it parse the tag, and adds the finished
 * element to the container when the tag closes.
 */
package app.client;

import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Runs the container's builder for a page element tag and adds the built element to the
 * container's elements when the tag closes.
 */
public class PageElementTagHandler implements ElementHandler {

    public ElementsContainer owner;
    /**
     * Set in startElement and read in endElement, so it always holds the builder of the tag opened
     * last.
     */
    AbstractPage builder;

    public PageElementTagHandler(ElementsContainer owner) {
        this.owner = owner;
    }

    /**
     * A tag without a builder (backnext) is a format error, as in ViewTag.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws FormatException {
        // The tag name picks the builder from the container's elementTypes; one builder instance
        // serves every tag with that name.
        builder = (AbstractPage) owner.elementTypes.get(qName);
        if (builder == null) {
            throw new FormatException("There is no delegate builder for this tag. qualified name = " + qName);
        }
        // initialize runs before delegation, so the builder is ready before its first child
        // arrives.
        builder.initialize();
        owner.delegateTo(builder);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The element is added only when the tag closes, after all its children have been parsed.
        owner.elements.addElement(builder.getElement());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
