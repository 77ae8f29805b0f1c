/*
 * Builds a BeginSendDocElement command. The beginsend tag is skipped, and SendFilesHandler fills
 * the command's document list from sendfiles.
 */
package app.client;

import app.session.commands.BeginSendDocElement;
import xmlparser.IgnoringHandler;

public class SendPage extends AbstractCommand {

    public SendPage() {
        command = new BeginSendDocElement();
        registerHandler("beginsend", new IgnoringHandler(this));
        registerHandler("sendfiles", new SendFilesHandler(this));
    }
}
