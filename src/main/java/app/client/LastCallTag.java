/*
 * Copies the lastcall element's text into the form type of the SendCredentialsElement held by the
 * owning CredentialsSendTag.
 */
package app.client;

import app.session.commands.SendCredentialsElement;
import xmlparser.TextHandler;

public class LastCallTag extends TextHandler
{
  public CredentialsSendTag owner;

  public LastCallTag( CredentialsSendTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    ((SendCredentialsElement)owner.command).setFormType( value);
  }
}
