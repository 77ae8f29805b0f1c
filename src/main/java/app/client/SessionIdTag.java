/*
 * Copies the text of the active element into the session state of the owning SessionTag's
 * CreateSessionElement.
 */
package app.client;

import app.session.commands.CreateSessionElement;
import xmlparser.TextHandler;

public class SessionIdTag extends TextHandler 
{
 public SessionTag owner;
 public SessionIdTag( SessionTag owner)
 {
  super( owner);
  this.owner = owner;
 } 
 public void onText( String x, String y, String z, String value)
 {
   ((CreateSessionElement)owner.command).setSessionState( value);
 }
}
