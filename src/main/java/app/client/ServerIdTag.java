/*
 * Copies the serverid element's text into the server build of the ServerInfoElement held by the
 * owning ServerInfoTag.
 */
package app.client;

import app.session.commands.ServerInfoElement;
import xmlparser.TextHandler;

public class ServerIdTag  extends TextHandler 
{
  public ServerInfoTag owner;

  public ServerIdTag( ServerInfoTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    ((ServerInfoElement)owner.command).setServerBuild( value);
  }
}
