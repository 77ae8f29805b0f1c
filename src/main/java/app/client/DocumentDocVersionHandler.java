/*
 * Reads the integer in a docversion tag and stores it in the owning document's record set through
 * setLimit when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocumentDocVersionHandler extends IntHandler {

    public DocumentContainer owner;

    public DocumentDocVersionHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.documentFields.setLimit(getValue());
    }
}
