/*
 * Stores the element's text as the status of the WorkflowTag's state; the state must be a
 * WorkflowState for the cast to work, otherwise ClassCastException is thrown.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.TextHandler;

public class TitleTagHandler extends TextHandler {
    public WorkflowTag target; // hard coupling

    public TitleTagHandler(WorkflowTag clientWorkflowTag) {
        super(clientWorkflowTag);
        target = clientWorkflowTag;
    }

    @Override
    public void onText(String namespaceURI, String localName,
                               String qName, String text) {
        ((WorkflowState) target.state).setStatus(text);
    }
}
