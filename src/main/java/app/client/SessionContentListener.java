/*
 * Buffers document fields for an element: startElement creates a DocumentContainer and gives it to
 * the BaseTag, and endElement copies its fields into the tag's ItemState.
 */
package app.client;

import app.session.ItemState;
import transport.Attributes;
import xmlparser.ElementHandler;

public class SessionContentListener implements ElementHandler {
    DocumentContainer buffer;
    public BaseTag target; //! hard coupling

    public SessionContentListener(BaseTag clientBaseTag) {
        target = clientBaseTag;
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) {
        buffer = new DocumentContainer();
        target.setDocumentContainer(buffer);
    }

    /**
     * Depends on startElement having set buffer; an end tag with no matching start throws
     * NullPointerException.
     */
    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((ItemState) target.state).setState(buffer.getDocumentFields());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        //! do not know what to do.
    }

}
