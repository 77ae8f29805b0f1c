/*
 * Handles a docindexdata tag by collecting its fields with a new FieldListBuilder and passing them
 * to the record set through setItems.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class DocIndexDataHandler implements ElementHandler {

    public DocumentContainer owner;
    FieldListBuilder fieldListBuilder;

    public DocIndexDataHandler(DocumentContainer owner) {
        this.owner = owner;
    }

    /**
     * Needs the matching startElement to have created fieldListBuilder.
     */
    @Override
    public void endElement(String nsURI, String localName, String qType) {
        owner.documentFields.setItems(fieldListBuilder.
                getFields());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A new builder per tag keeps fields from an earlier docindexdata tag out of this one.
        fieldListBuilder = new FieldListBuilder();
        owner.delegateTo(fieldListBuilder);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
