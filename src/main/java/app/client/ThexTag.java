/*
 * Handles one thex element. At the start the shared ThexStoreTag gets a new metadata object and
 * then parses the content, and at the end that object is appended to the owner's thexFiles.
 */
package app.client;

import app.docs2.Settings2;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ThexTag  implements ElementHandler
{
  ThexStoreTag thexData;
  public ThexListTag owner;
  public ThexTag( ThexListTag thexList)
  { 
    thexData = new ThexStoreTag();
    owner = thexList;
  }
 
  public void endElement( String uri, String localName, String qName) throws FormatException
  {
  	Settings2 builder = thexData.getThexData();
    if ( builder == null)
    {
      throw new FormatException( "Thex file data doesn't exist."); 
    }
    owner.thexFiles.addElement( builder);
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes) 
  {   
    // Because reset4 makes a new object, entries already added to thexFiles are not changed by
    // later elements.
    thexData.reset4();
    owner.delegateTo( thexData);
  }
  public void characters( char ch[], int i, int j) {  }
}
