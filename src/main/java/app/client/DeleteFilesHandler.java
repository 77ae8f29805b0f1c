/*
 * Sits between DeleteFilesCommandContainer and the per-tag builders: it picks the builder for the
 * incoming tag name, lets that builder parse the tag, and stores the builder's state as the
 * command's source.
 */
package app.client;

import app.session.commands.DeleteFilesElement;
import model.FormatException;
import java.util.Hashtable;
import transport.Attributes;
import xmlparser.ElementHandler;

/**
 * Delegates a delete-files tag to the builder registered for it.
 */
public class DeleteFilesHandler implements ElementHandler {

    public DeleteFilesCommandContainer owner;
    /**
     * Maps tag names to builders that are made once here and reused for every tag this handler
     * sees, which is why startElement calls reset3 on each use.
     */
    final Hashtable handlers;
    DelegatingBuilder currentCommand;

    public DeleteFilesHandler(DeleteFilesCommandContainer owner) {
        super();
        this.handlers = new Hashtable();
        currentCommand = null;
        this.owner = owner;
        handlers.put("deleteallmedia", new DeleteAllMediaCommand());
        handlers.put("deletesinglefiles",
                new DeleteSingleFilesCommand());
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) throws
            FormatException {
        // The end tag goes to the builder first so that its own handler for this tag can finish;
        // only then is the builder's state read into the command.
        currentCommand.onRequest(nsURI, localName, qType);
        // Set the state of the command.
        ((DeleteFilesElement) owner.command).setSource(
                currentCommand.getState());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) throws
            FormatException {
        // Only one source per command is accepted. For example, once deleteallmedia has ended and
        // its source is stored, a later deletesinglefiles start tag throws FormatException.
        if (owner.command != null && ((DeleteFilesElement) owner.
                command).getSource() != null) {
            throw new FormatException(
                    "DeleteFilesCommand has a data object already when receiving tag "
                    + qType);
        }
        // Only deleteallmedia and deletesinglefiles are in the table, matching the two tags this
        // handler is registered for.
        currentCommand = (DelegatingBuilder) handlers.get(qType);
        currentCommand.reset3();
        owner.delegateTo(currentCommand);
        // The start tag is replayed into the builder after delegation, since each builder
        // registers its own handler under the same tag name.
        currentCommand.onRequestWithOptions(nsURI, localName, qType, attrs);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
