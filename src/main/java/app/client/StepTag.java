/*
 * Copies the text of a step tag into the text of the owner's current state.
 */
package app.client;

import xmlparser.TextHandler;

/**
 * Stores the text of a "*step" tag as the text of its owner's state.
 */
public class StepTag extends TextHandler {

    public Command owner;

    public StepTag(Command owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName, String text) {
        // The owner's state must already exist, set by initialize, or there is nothing to write
        // into.
        owner.state.setText(text);
    }
}
