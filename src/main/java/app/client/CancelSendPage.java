/*
 * Builds a CancelSendDocElement command; the cancelsend tag carries no data, so an IgnoringHandler
 * skips it.
 */
package app.client;

import app.session.commands.CancelSendDocElement;
import xmlparser.IgnoringHandler;

public class CancelSendPage extends AbstractCommand {

    public CancelSendPage() {
        command = new CancelSendDocElement();
        registerHandler("cancelsend", new IgnoringHandler(this));
    }
}
