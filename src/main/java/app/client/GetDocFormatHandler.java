/*
 * Puts the text of getdoc's cacheid tag into the command as its format.
 */
package app.client;

import app.session.commands.GetDocElement;
import xmlparser.TextHandler;

/**
 * Stores the "cacheid" text of getdoc as the document format.
 */
public class GetDocFormatHandler extends TextHandler {

    public GetDocTag owner;

    public GetDocFormatHandler(GetDocTag owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * The owner's command is cast to GetDocElement, so this handler works only with GetDocTag.
     */
    public void onText(String namespaceURI, String localName, String qName, String text) {
        ((GetDocElement) owner.command).setFormat(text);
    }
}
