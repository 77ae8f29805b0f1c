/*
 * Adds the text of each name tag to the end of the builder's current list.
 */
package app.client;

import xmlparser.TextHandler;

/**
 * Appends the text of a "name" tag to the owner's names.
 */
public class NameHandler extends TextHandler {

    public NameListBuilder owner;

    public NameHandler(NameListBuilder owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName, String text) {
        // Writes into whatever list the owner holds at the moment, so a reset between tags starts
        // a new list.
        owner.names.addElement(text);
    }
}
