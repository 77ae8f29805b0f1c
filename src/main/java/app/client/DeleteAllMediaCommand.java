/*
 * Builder for a deleteallmedia tag: the tag's content is ignored, and the state is an
 * EmptyDocumentSource because no file names are read.
 */
package app.client;

import app.session.commands.DocumentSource;
import app.session.commands.EmptyDocumentSource;
import xmlparser.IgnoringHandler;

public class DeleteAllMediaCommand extends DelegatingBuilder {

    @Override
    public DocumentSource createState() {
        return new EmptyDocumentSource();
    }

    public DeleteAllMediaCommand() {
        registerHandler("deleteallmedia", new IgnoringHandler(this));
    }
}
