/*
 * Reads the integer inside an autoappendmode tag and, when the tag ends, stores it in the owning
 * document's record set through setLevel.
 */
package app.client;

import xmlparser.IntHandler;

public class AutoAppendModeHandler extends IntHandler {

    public DocumentContainer owner;

    public AutoAppendModeHandler(DocumentContainer documentContainer) {
        super(documentContainer);
        this.owner = documentContainer;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.documentFields.setLevel(getValue());
    }
}
