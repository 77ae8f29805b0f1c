/*
 * Handles one col element. A new LayoutContainer parses its content, and that container's layout
 * is appended to the owner's column items when the element closes.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class ColumnTag implements ElementHandler
{
  public ColumnListTag owner;
  LayoutContainer column;
  public ColumnTag( ColumnListTag listTag)
  { 
    owner = listTag;
  }
  public void endElement( String uri, String localName, String qName)
  {
    owner.columns.getItems().addElement( column.getLayout()); 
  }
  public void characters( char ch[], int i, int j)
  {
  }
  
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
     column = new LayoutContainer();
     owner.delegateTo( column);
  }
  
}
