/*
 * Parser for a thex element's children. The idserver, idclient and type children fill the current
 * DocMetadata, and reset4 replaces it so each element starts with a new object.
 */
package app.client;

import app.docs2.DocMetadata;
import app.docs2.Settings2;
import xmlparser.XmlParser;

public class ThexStoreTag  extends XmlParser
{
  Settings2 thexStore;
  public ThexStoreTag()
  {
    super();
    thexStore = new DocMetadata();
    registerHandler( "idserver", new IdServerTag( this)); 
    registerHandler( "idclient", new IdClientTag( this)); 
    registerHandler( "type", new TypeTag( this)); 
  }
  
  public void reset4() { thexStore = new DocMetadata(); }
  Settings2 getThexData()  {  return thexStore; }
}
