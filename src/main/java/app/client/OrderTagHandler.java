/*
 * Writes the element's integer value into the WorkflowTag state's total count at the closing tag;
 * the state must be a WorkflowState.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.IntHandler;

public class OrderTagHandler extends IntHandler {
    public WorkflowTag target; // hard coupling

    public OrderTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((WorkflowState) target.state).setTotalCount(getValue());
    }
}
