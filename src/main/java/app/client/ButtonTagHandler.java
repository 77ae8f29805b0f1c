/*
 * Registered by ElementsContainer for the button tags that are not shown; it routes the button's
 * children to a throwaway ButtonAttributes parser.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Parses a button tag without adding an element for it.
 */
public class ButtonTagHandler implements ElementHandler {

    public ElementsContainer owner;
    ButtonAttributes buttonAttributes;

    public ButtonTagHandler(ElementsContainer owner) {
        super();
        this.owner = owner;
    }

    /**
     * Does nothing when the tag ends, so nothing from the skipped button reaches the owner.
     */
    @Override
    public void endElement(String uri, String localName, String qType) {
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A new ButtonAttributes is made for every button tag, so no state carries over from one
        // skipped button to the next.
        buttonAttributes = new ButtonAttributes(owner);
        owner.delegateTo(buttonAttributes);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
