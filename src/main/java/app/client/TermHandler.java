/*
 * Writes the text of the term tag into the builder's FlagState.
 */
package app.client;

import xmlparser.TextHandler;

/**
 * Stores the "term" text as the text of the builder's term.
 */
public class TermHandler extends TextHandler {

    public TermBuilder owner;

    public TermHandler(TermBuilder owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName, String text) {
        // A second term tag overwrites the first, because only one text is kept.
        owner.term.setText(text);
    }
}
