/*
 * Reads the integer of a callbacktype tag and, when the tag closes, stores it as the action type
 * of the page's ActionButton; an empty tag gives -1.
 */
package app.client;

import app.model.ActionButton;
import xmlparser.IntHandler;

public class CallbackTypeHandler extends IntHandler {

    public CallbackPage owner;
    
    public CallbackTypeHandler(CallbackPage owner) {
        super(owner);
        this.owner = owner;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        ((ActionButton)owner.element).setActionType(getValue());
    }
}
