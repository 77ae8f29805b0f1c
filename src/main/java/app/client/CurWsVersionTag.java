/*
 * Copies the text of a curwsversion element into the server name of the ServerInfoElement held by
 * the owning ServerInfoTag.
 */
package app.client;

import app.session.commands.ServerInfoElement;
import xmlparser.TextHandler;

public class CurWsVersionTag  extends TextHandler 
{
  public ServerInfoTag owner;

  public CurWsVersionTag( ServerInfoTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    ((ServerInfoElement)owner.command).setServerName( value);
  }
}
