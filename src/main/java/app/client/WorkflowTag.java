/*
 * Folder element that parses a workflow into a WorkflowState, mapping each child tag name to a
 * handler. The token and addinfo children set its label and footer, and the other handlers are
 * registered by tag name.
 */
package app.client;

import app.session.NumberTextState;
import app.session.WorkflowState;

public class WorkflowTag  extends FolderElement
{
  public WorkflowTag()
  {
    super();
    registerHandler( "workflowstep", new StepTag( this));
    registerHandler( "instanceno", new NameTagHandler( this));
    registerHandler( "wftoken", new CodeTagHandler( this)); 
    registerHandler( "processfilter", new OrderTagHandler( this));
    registerHandler( "instancefilter", new DocTagHandler( this)); 
    registerHandler( "token", new TokenTag( this));
    registerHandler( "pageno", new LengthTagHandler( this));
    registerHandler( "documentdata", new DocContentListener( this));
    registerHandler( "nexttaskno", new ModeTagHandler( this)); 
    registerHandler( "addinfo", new AddInfoTag( this));
    registerHandler( "wfchoice", new GroupTagHandler( this));
    registerHandler( "wfchecklist", new TitleTagHandler( this));
  }
  
  /**
   * Provides the WorkflowState that getWorkflow and the text tags cast state to.
   */
  public NumberTextState createFolderView() { return new WorkflowState(); }
  /**
   * Relies on state holding the WorkflowState that createFolderView supplies. The cast fails if
   * state holds any other type.
   */
  public WorkflowState getWorkflow() { return (WorkflowState)state; } 
}
