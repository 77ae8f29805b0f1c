/*
 * Command parser that produces a SendCredentialsElement. The lastcall child's text becomes its
 * form type, and the root tag is ignored.
 */
package app.client;

import app.session.commands.SendCredentialsElement;
import xmlparser.IgnoringHandler;

public class CredentialsSendTag extends AbstractCommand
{
  public CredentialsSendTag()
  {
    super();
    command = new SendCredentialsElement(); 
    registerHandler( "sendcredentials", new IgnoringHandler( this));
    registerHandler( "lastcall", new LastCallTag(  this));  
  }
}
