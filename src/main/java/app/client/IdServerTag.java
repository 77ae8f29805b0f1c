/*
 * Stores the idserver text as the file name of the owning ThexStoreTag's current metadata object.
 */
package app.client;

import xmlparser.TextHandler;

public class IdServerTag extends TextHandler
{
 public ThexStoreTag owner;
 public IdServerTag( ThexStoreTag owner)
 {
  super( owner);
  this.owner = owner;
 } 
 public void onText( String x, String y, String  z,  String value)
 {
   owner.thexStore.setFileName( value);
 }
}
