/*
 * Page whose element is an ActionButton; it adds callbacktype to the text, id, encrypt and
 * callback tags it inherits.
 */
package app.client;

import app.model.ActionButton;

public class CallbackPage extends TextContainer {
    
    public CallbackPage() {
        registerHandler("callbacktype", new CallbackTypeHandler(this));
    }
    
    public void createElement() {
        element = new ActionButton();
    }
}
