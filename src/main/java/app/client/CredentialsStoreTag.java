/*
 * Command parser that produces a StoreCredentialsElement whose credentials come from the nested
 * credentials element. The root tag is ignored.
 */
package app.client;

import app.session.commands.StoreCredentialsElement;
import xmlparser.IgnoringHandler;

public class CredentialsStoreTag  extends AbstractCommand
{
  public CredentialsStoreTag()
  {
    super();
    command = new StoreCredentialsElement(); 
    registerHandler( "storecredentials", new IgnoringHandler( this));
    registerHandler( "credentials", new CredentialsTag( this));  
  }
}
