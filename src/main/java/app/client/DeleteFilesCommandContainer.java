/*
 * Builds a DeleteFilesElement command: the outer deletefiles tag is skipped, and each of its two
 * kinds of child tag goes to its own DeleteFilesHandler, which gives the command its source.
 */
package app.client;

import app.session.commands.DeleteFilesElement;
import xmlparser.IgnoringHandler;

public class DeleteFilesCommandContainer extends AbstractCommand {

    public DeleteFilesCommandContainer() {
        command = new DeleteFilesElement();

        // Add command tags.
        registerHandler("deletefiles", new IgnoringHandler(this));
        // Each registration gets a separate DeleteFilesHandler, each with its own table of
        // builders.
        registerHandler("deleteallmedia", new DeleteFilesHandler(this));
        registerHandler("deletesinglefiles", new DeleteFilesHandler(this));
    }
}
