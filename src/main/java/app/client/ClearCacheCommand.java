package app.client;

import app.session.commands.ClearCacheElement;
import xmlparser.IgnoringHandler;

/**
 * Parses the clearcache command.
 */
public class ClearCacheCommand extends AbstractCommand {

    /**
     * The command exists before parsing, and the tag's content is ignored.
     */
    public ClearCacheCommand() {
        command = new ClearCacheElement();
        // Add command tags.
        registerHandler("clearcache", new IgnoringHandler(this));
    }
}
