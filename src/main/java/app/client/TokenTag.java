/*
 * Stores the token element's text as the label of the owning WorkflowTag's state, which must be a
 * WorkflowState.
 */
package app.client;

import app.session.WorkflowState;
import xmlparser.TextHandler;

public class TokenTag  extends TextHandler
{
  public WorkflowTag owner;
  
  public TokenTag( WorkflowTag workflowTag)
  {
    super( workflowTag);
    owner = workflowTag;
  }
  
  public void onText( String x, String y, String z, String value)
  {
   ((WorkflowState)owner.state).setLabel( value); 
  }
}
