/*
 * Reads the integer in a docversion tag and stores it as the count of the owner's DocRange when
 * the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DocInfoDocVersionHandler extends IntHandler {

    public DocInfoContainer owner;

    public DocInfoDocVersionHandler(DocInfoContainer docInfoContainer) {
        super(docInfoContainer);
        this.owner = docInfoContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.docInfo.setCount(getValue());
    }
}
