package app.client;

import app.session.commands.CreateSessionElement;

public class ReportTag  extends AbstractDelegateTag
{
  public ReportTag( SessionTag owner)
  {
    super( owner);
    owner5 = owner;
  }

  public SessionTag owner5;
  /**
   * delegate is the ReportBuilder registered under report, and its state becomes the session
   * watcher.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner5.command).setSessionWatcher( ((ReportBuilder)delegate).getReportState());
  }
}
