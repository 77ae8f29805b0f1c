package app.client;

import app.session.commands.CreateSessionElement;

public class AccountInfoTag  extends AbstractDelegateTag
{
  public AccountInfoTag( SessionTag owner)
  {
    super( owner);
  }

  /**
   * delegate is the AccountInfoPage registered under accountinfo, and its info becomes the session
   * sink.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionSink( ((AccountInfoPage)delegate).getAccountInfo());
  }
}
