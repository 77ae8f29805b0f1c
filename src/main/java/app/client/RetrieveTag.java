package app.client;

import app.session.ItemState;
import app.session.RetrieveState;

/**
 * Parser for a retrieve block; its root state is a RetrieveState, which the child handlers below
 * fill in.
 */
public class RetrieveTag extends BaseTag
{
// constructor
  public RetrieveTag()
  {
    super();
    registerHandler( "retrievestep", new StepTag( this)); 
    registerHandler( "case", new CaseTag( this));
    registerHandler( "ftsearchallcat", new FtSearchAllCatTag( this));
    registerHandler( "ftsearch", new FtSearchTag( this));
    registerHandler( "indexsearch", new IndexSearchTag( this));
    registerHandler( "pageno", new PageNoTag( this)); 
  }

  public ItemState createRoot() { return new RetrieveState(); } 
  /**
   * Assumes state holds the RetrieveState from createRoot, since every child handler reads it
   * through this cast.
   */
  public RetrieveState getRetrieveData() { return (RetrieveState)state; } 
}
