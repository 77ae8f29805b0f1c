/*
 * At the end of workflow, takes the WorkflowState from the WorkflowTag delegate and sets it as the
 * session view.
 */
package app.client;

import app.session.commands.CreateSessionElement;

public class WorkflowRefTag extends AbstractDelegateTag
{
  public WorkflowRefTag( SessionTag owner)
  {
    super( owner);
  }

  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionView( ((WorkflowTag)delegate).getWorkflow());
  }
}
