/*
 * Builder for a deletesinglefiles tag whose state is a VectorDocumentSource, which
 * DeleteSingleFilesTagHandler fills with the listed file names.
 */
package app.client;

import app.session.commands.DocumentSource;
import app.session.commands.VectorDocumentSource;

public class DeleteSingleFilesCommand extends DelegatingBuilder {

    @Override
    public DocumentSource createState() {
        return new VectorDocumentSource();
    }

    public DeleteSingleFilesCommand() {
        registerHandler("deletesinglefiles", new DeleteSingleFilesTagHandler(
                this));
    }
}
