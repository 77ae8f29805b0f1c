/*
 * Handles a credentials element. One LoginContainer, reused across elements, is reset at the start
 * and receives the content. At the end its login is set on the owner's StoreCredentialsElement.
 */
package app.client;

import app.session.commands.StoreCredentialsElement;
import transport.Attributes;
import xmlparser.ElementHandler;

public class CredentialsTag  implements ElementHandler
{
  public CredentialsStoreTag owner;
  LoginContainer credentials;
  public CredentialsTag( CredentialsStoreTag owner) 
  { 
    credentials = new LoginContainer();
    this.owner = owner;
  }
  public void endElement( String uri, String localName, String qName)
  {
    ((StoreCredentialsElement)owner.command).setCredentials( credentials.getLogin());
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
     // Resetting first clears any login left by an earlier credentials element.
     credentials.initLogin();
     owner.delegateTo( credentials);
     
  }
  public void characters( char ch[], int i, int j)
  {
  }

}
