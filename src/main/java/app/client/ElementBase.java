/*
 * Gives every subclass the id, encrypt and callback tags, which set the element's tooltip,
 * focusability and editability.
 */
package app.client;

public abstract class ElementBase extends PageBase {

    public ElementBase() {
        registerHandler("id", new IdHandler(this));
        registerHandler("encrypt", new EncryptHandler(this));
        registerHandler("callback", new CallbackHandler(this));
    }
}
