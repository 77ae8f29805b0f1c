/*
 * Reads the integer inside a categoryversion tag and, when the tag ends, stores it in the owning
 * document's record set through setSize.
 */
package app.client;

import xmlparser.IntHandler;

public class CategoryVersionHandler extends IntHandler {

    public DocumentContainer owner;

    public CategoryVersionHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.documentFields.setSize(getValue());
    }
}
