package app.client;

import app.session.commands.CreateSessionElement;

public class ReportTag  extends AbstractDelegateTag
{
  public ReportTag( SessionTag owner)
  {
    super( owner);
  }

  /**
   * delegate is the ReportBuilder registered under report, and its state becomes the session
   * watcher.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionWatcher( ((ReportBuilder)delegate).getReportState());
  }
}
