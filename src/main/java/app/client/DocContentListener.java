/*
 * Collects document fields for one element: a fresh DocumentContainer is created and handed to the
 * WorkflowTag at the start tag, and its fields become the state's items at the end tag.
 */
package app.client;

import app.session.WorkflowState;
import transport.Attributes;
import xmlparser.ElementHandler;

public class DocContentListener implements ElementHandler {
    DocumentContainer buffer;
    public WorkflowTag target; //! hard coupling

    public DocContentListener(WorkflowTag clientWorkflowTag) {
        target = clientWorkflowTag;
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) {
        buffer = new DocumentContainer();
        target.setDocumentContainer(buffer);
    }

    /**
     * Needs startElement to have run first; otherwise buffer is still null and this throws
     * NullPointerException.
     */
    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((WorkflowState) target.state).setItems(buffer.getDocumentFields());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        //! do not know what to do.
    }

}
