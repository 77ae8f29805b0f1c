/*
 * Parses the names inside a deletesinglefiles tag with a NameListBuilder and hands the resulting
 * list to the owner's VectorDocumentSource state.
 */
package app.client;

import app.session.commands.VectorDocumentSource;
import transport.Attributes;
import xmlparser.ElementHandler;

public class DeleteSingleFilesTagHandler implements ElementHandler {

    public DeleteSingleFilesCommand owner;
    /**
     * One NameListBuilder is kept for the life of the handler and reused, so startElement resets
     * it each time.
     */
    NameListBuilder names = new NameListBuilder();

    public DeleteSingleFilesTagHandler(DeleteSingleFilesCommand owner) {
        super();
        this.owner = owner;
    }

    /**
     * The cast matches the VectorDocumentSource that DeleteSingleFilesCommand.createState returns.
     */
    @Override
    public void endElement(String nsURI, String localName, String qType) {
        ((VectorDocumentSource) owner.getState()).setDocuments(names.
                getNames());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // Without this reset, names from an earlier tag would still be in the list.
        names.reset();
        owner.delegateTo(names);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
