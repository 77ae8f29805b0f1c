/*
 * Reads the integer in a fileid tag and stores it as the end index of the owner's DocRange when
 * the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocInfoFileIdHandler extends IntHandler {

    public DocInfoContainer owner;

    public DocInfoFileIdHandler(DocInfoContainer docInfoContainer) {
        super(docInfoContainer);
        this.owner = docInfoContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.docInfo.setEndIndex(getValue());
    }
}
