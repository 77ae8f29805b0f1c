/*
 * Base for command parsers: each subclass puts the command it builds into the public command
 * field, and getCommand hands that object back.
 */
package app.client;

import app.session.commands.NamedElement;
import model.FormatException;
import xmlparser.XmlParser;

public abstract class AbstractCommand extends XmlParser implements CommandSource {

    public NamedElement command = null;

    @Override
    public NamedElement getCommand() throws FormatException {
        // A subclass that never assigned a command makes this throw FormatException instead of
        // returning null.
        if (command == null) {
            throw new FormatException("The command is null.");
        }
        return command;
    }
}
