/*
 * Sets the current page of the WorkflowTag's state from the collected integer once the element
 * ends; the state must be a WorkflowState.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.IntHandler;

public class ModeTagHandler extends IntHandler {
    public WorkflowTag target; // hard coupling

    public ModeTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((WorkflowState) target.state).setCurrentPage(getValue());
    }
}
