/*
 * Parses the boolean inside isnumber and sets it as the numeric flag on the owning
 * PasswordTextTag's element, which must be a FlagControl.
 */
package app.client;

import app.model.FlagControl;
import xmlparser.BooleanHandler;

public class IsNumberTag extends BooleanHandler
{
  public PasswordTextTag owner;
  public IsNumberTag( PasswordTextTag passwordTextTag)
  {
    super( passwordTextTag);
    owner = passwordTextTag;
  }
  
  public void endElement( String uri, String localName, String qName)
  {
    ((FlagControl)owner.element).setNumericFlag( getValue());
  }
}
