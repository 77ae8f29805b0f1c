/*
 * Hint element that builds an EntryFieldMvc. Its passwordmode and isnumber children set flags on
 * that element, and getTarget exposes the element as the styled model.
 */
package app.client;

import app.model.AbstractStyledModel;
import app.model.EntryFieldMvc;

public class PasswordTextTag  extends HintElement
{
  public PasswordTextTag()
  {
    super();
    registerHandler( "passwordmode", new PasswordModeTag( this));
    registerHandler( "isnumber", new IsNumberTag( this));
    
  }
  public AbstractStyledModel getTarget() { return (EntryFieldMvc)element; }
 
  public void createElement() { element = new EntryFieldMvc(); }
}
