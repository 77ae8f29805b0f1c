/*
 * Parses removecheckedout; the outer tag is ignored, and each docinfo adds one range to the
 * command.
 */
package app.client;

import app.session.commands.RemoveCheckedOutElement;
import xmlparser.IgnoringHandler;

/**
 * Parses the "removecheckedout" command: one "docinfo" per document to drop from the checked-out
 * list.
 */
public class RemoveCheckedOutTag extends AbstractCommand {

    public RemoveCheckedOutTag() {
        command = new RemoveCheckedOutElement();
        registerHandler("removecheckedout", new IgnoringHandler(this));
        // A single DocInfoTag handles every docinfo and adds a new range for each one.
        registerHandler("docinfo", new DocInfoTag(this));
    }
}
