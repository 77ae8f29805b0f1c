/*
 * Stores the type element's text as the MIME type of the owning ThexStoreTag's current metadata.
 */
package app.client;

import xmlparser.TextHandler;

public class TypeTag  extends TextHandler 
{
  public ThexStoreTag owner;
  
  public TypeTag( ThexStoreTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z, String value)
  {
    owner.thexStore.setMimeType( value);
  }
}
