/*
 * Stores the text of an addinfo element as the footer of the owning WorkflowTag's state, which
 * must be a WorkflowState.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.TextHandler;

public class AddInfoTag extends TextHandler
{
  public WorkflowTag owner;
  
  public AddInfoTag( WorkflowTag workflowTag)
  {
    super( workflowTag);
    owner = workflowTag;
  }
  
  public void onText( String x, String y, String z, String value)
  {
   ((WorkflowState)owner.state).setFooter( value); 
  }
}
