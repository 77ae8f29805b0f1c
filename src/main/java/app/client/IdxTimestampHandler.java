/*
 * Takes the text of an idxdatatimestamp tag and stores it in the owning document's record set
 * through setTitle.
 */
package app.client;

import xmlparser.TextHandler;

public class IdxTimestampHandler extends TextHandler {

    public DocumentContainer owner;

    public IdxTimestampHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.documentFields.setTitle(text);
    }
}
