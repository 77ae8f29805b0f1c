package app.client;

import app.session.commands.CreateSessionElement;

public class RetrieveRefTag extends AbstractDelegateTag
{
  public RetrieveRefTag( SessionTag owner)
  {
    super( owner);
  }

  /**
   * delegate is the RetrieveTag registered under retrieve, and its state becomes the session
   * request.
   */
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionRequest( ((RetrieveTag)delegate).getRetrieveData());
  }
}
