/*
 * Builds an ArchiveProgressElement command. The archiveprogress wrapper tag is ignored, and
 * IntervalHandler stores the interval tag's integer in the command.
 */
package app.client;

import app.session.commands.ArchiveProgressElement;
import xmlparser.IgnoringHandler;

public class ArchivePage extends AbstractCommand {

    public ArchivePage() {
        command = new ArchiveProgressElement();
        registerHandler("archiveprogress", new IgnoringHandler(this));
        registerHandler("interval", new IntervalHandler(this));
    }
}
