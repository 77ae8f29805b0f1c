/*
 * Copies the text of a curwsxmlversion element into the server version of the ServerInfoElement
 * held by the owning ServerInfoTag.
 */
package app.client;

import app.session.commands.ServerInfoElement;
import xmlparser.TextHandler;

public class CurWsXmlVersionTag extends TextHandler
{
  public ServerInfoTag owner;

  public CurWsXmlVersionTag( ServerInfoTag owner)
  {
  	super( owner);
  	this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    ((ServerInfoElement)owner.command).setServerVersion( value);
  }
}
