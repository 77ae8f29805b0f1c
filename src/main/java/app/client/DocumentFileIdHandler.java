/*
 * Reads the integer in a fileid tag and stores it in the owning document's record set through
 * setTotal when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocumentFileIdHandler extends IntHandler {

    public DocumentContainer owner;

    public DocumentFileIdHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.documentFields.setTotal(getValue());
    }
}
