/*
 * Reads the integer in a docno tag and stores it as the start index of the owner's DocRange when
 * the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocInfoDocNoHandler extends IntHandler {

    public DocInfoContainer owner;

    public DocInfoDocNoHandler(DocInfoContainer docInfoContainer) {
        super(docInfoContainer);
        this.owner = docInfoContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.docInfo.setStartIndex(getValue());
    }
}
