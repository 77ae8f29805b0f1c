/*
 * Parses the boolean inside passwordmode and sets it as the header flag on the owning
 * PasswordTextTag's element, which must be a FlagControl.
 */
package app.client;

import app.model.FlagControl;
import xmlparser.BooleanHandler;

public class PasswordModeTag extends BooleanHandler
{
  public PasswordTextTag owner;
  public PasswordModeTag( PasswordTextTag passwordTextTag)
  {
    super( passwordTextTag);
    owner = passwordTextTag;
  }
  
  public void endElement( String uri, String localName, String qName)
  {
    ((FlagControl)owner.element).setHeaderFlag( getValue());
  }
}
