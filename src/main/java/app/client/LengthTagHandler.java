/*
 * At the end tag, copies getValue() into the WorkflowTag state's page size; the cast requires that
 * state to be a WorkflowState.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.IntHandler;

public class LengthTagHandler extends IntHandler {
    public WorkflowTag target; // hard-coupling

    public LengthTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((WorkflowState) target.state).setPageSize(getValue());
    }
}
