/*
 * Stores the text content of the handled element as the title of the owning WorkflowTag's state,
 * which must be a WorkflowState for the cast to succeed.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.TextHandler;

public class DocTagHandler extends TextHandler {
    public WorkflowTag target; // hard coupling

    public DocTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void onText(String namespaceURI, String localName,
                               String qName, String text) {
        ((WorkflowState) target.state).setTitle(text);
    }
}
