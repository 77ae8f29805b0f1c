/*
 * When the element closes, stores getValue() as the start index of the WorkflowTag's state, cast
 * to WorkflowState, so any other state type throws ClassCastException.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.IntHandler;

public class NameTagHandler extends IntHandler {
    public WorkflowTag target; // hard coupling

    public NameTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((WorkflowState) target.state).setStartIndex(getValue());
    }
}
