package app.client;

import app.session.ReportDetailState;
import app.session.TextState;

public class SendStateTag extends Command
{
  public SendStateTag()
  {
    super();
    registerHandler( "sendstate", new StepTag( this)); 
    registerHandler( "starttime", new StartTimeTag( this));
    registerHandler( "sendfiles", new SendFilesTag( this));
  }

  public TextState createState() { return new ReportDetailState(); }
  /**
   * Assumes state came from createState; SendFilesTag and StartTimeTag cast it the same way.
   */
  public ReportDetailState getSendData() { return (ReportDetailState)state; }
}
