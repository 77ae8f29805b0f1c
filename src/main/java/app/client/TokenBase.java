/*
 * Command page whose subclass creates a NamedSessionCommand in createInstance; the token tag's
 * text becomes that command's document name.
 */
package app.client;

import app.session.commands.NamedSessionCommand;

public abstract class TokenBase extends AbstractCommand {

    public TokenBase() {
        command = createInstance();
        registerHandler("token", new TokenHandler(this));
    }
    
    public abstract NamedSessionCommand createInstance();
}
