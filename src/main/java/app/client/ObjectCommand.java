/*
 * Command parser whose command is a DeleteCredentialsElement set at construction; it registers no
 * tag handlers.
 */
package app.client;

import app.session.commands.DeleteCredentialsElement;

public class ObjectCommand extends AbstractCommand {

    public ObjectCommand() {
        command = new DeleteCredentialsElement();
    }
}
