/*
 * At the end of linkeddoc, takes the report from the LinkedDocStepBuilder delegate and sets it as
 * the session log.
 */
package app.client;

import app.session.commands.CreateSessionElement;

public class LinkedDocTag  extends AbstractDelegateTag
{
  public LinkedDocTag( SessionTag owner)
  {
    super( owner);
  }

  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionLog( ((LinkedDocStepBuilder)delegate).getReport());
  }
}
