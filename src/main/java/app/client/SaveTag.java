package app.client;

import app.session.ItemState;
import app.session.ReportState;

public class SaveTag extends BaseTag
{

// constructor
  public SaveTag()
  {
    super();
    registerHandler( "savestep", new StepTag( this)); 
    registerHandler( "send", new SendTag( this));
  }
  
  public ItemState createRoot() { return new ReportState(); }

  /**
   * Assumes state holds the ReportState from createRoot; SendTag casts it the same way.
   */
  public ReportState getSaveData() { return (ReportState)state; }
}
