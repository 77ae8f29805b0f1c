/*
 * Collects the token tag's text and, when the tag closes, sets it as the document name of the
 * owner's NamedSessionCommand.
 */
package app.client;

import app.session.commands.NamedSessionCommand;
import xmlparser.TextHandler;

public class TokenHandler extends TextHandler {

    public TokenBase owner;
    
    public TokenHandler(TokenBase owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName,
            String text) {
        ((NamedSessionCommand)owner.command).setDocName(text);        
    }
}
