/*
 * Parser for a column list. An id child sets the list's value, and each col child appends one
 * layout to the columns vector.
 */
package app.client;

import java.util.Vector;
import model.ItemsValue;
import xmlparser.XmlParser;

public class ColumnListTag extends XmlParser
{
  ItemsValue columns = new ItemsValue();
  public ColumnListTag()
  {
    super();
    initColumns();
    registerHandler( "id", new IdTag( this));
    registerHandler( "col", new ColumnTag( this));
  }

  public void initColumns()
  {
    columns.setItems( new Vector());
  }
  public ItemsValue getColumns()
  {
    return columns;
  }
  
}
