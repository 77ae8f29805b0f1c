/*
 * Copies the sessionid element's text into the session key of the owning SessionTag's
 * CreateSessionElement.
 */
package app.client;

import app.session.commands.CreateSessionElement;
import xmlparser.TextHandler;

public class SessionIdValueTag extends TextHandler
{
  public SessionTag owner;

  public SessionIdValueTag( SessionTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    ((CreateSessionElement)owner.command).setSessionKey( value);
  }
}
