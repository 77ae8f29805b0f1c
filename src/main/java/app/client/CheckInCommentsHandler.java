/*
 * Takes the text of a checkincomments tag and stores it in the owning document's record set
 * through setLabel, overwriting any earlier value.
 */
package app.client;

import xmlparser.TextHandler;

public class CheckInCommentsHandler extends TextHandler {

    public DocumentContainer owner;

    public CheckInCommentsHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void onText(String uri, String localName, String qType, String text) {
        owner.documentFields.setLabel(text);
    }
}
