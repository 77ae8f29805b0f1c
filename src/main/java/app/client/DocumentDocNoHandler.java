/*
 * Reads the integer in a docno tag and stores it in the owning document's record set through
 * setKey when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocumentDocNoHandler extends IntHandler {

    public DocumentContainer owner;

    public DocumentDocNoHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.documentFields.setKey(getValue());
    }
}
