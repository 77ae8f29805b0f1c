/*
 * Stores the idclient text as the directory of the owning ThexStoreTag's current metadata object.
 */
package app.client;

import xmlparser.TextHandler;

public class IdClientTag  extends TextHandler 
{
  public ThexStoreTag owner;

  public IdClientTag( ThexStoreTag owner)
  {
  	super( owner);
   this.owner = owner;
  }
  public void onText( String x, String y, String z,  String value)
  {
    owner.thexStore.setDirectory( value);
  }
}
