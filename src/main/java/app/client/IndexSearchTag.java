/*
 * Handles indexsearch in a RetrieveTag. A new FieldListBuilder for each element collects the
 * nested fields, and endElement sets them as the retrieve state's items.
 */
package app.client;

import app.session.RetrieveState;
import transport.Attributes;
import xmlparser.ElementHandler;

public class IndexSearchTag implements ElementHandler
{
  public RetrieveTag retrieveTag;
  FieldListBuilder indexData;
  
  public IndexSearchTag( RetrieveTag retrieveTag)
  {
    this.retrieveTag = retrieveTag;
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    // A new builder each time keeps fields from a previous indexsearch from carrying over.
    indexData = new FieldListBuilder();
    retrieveTag.delegateTo( indexData);
  }

  public void characters( char ch[], int i, int j)
  {
  }
  
  
  /**
   * The index fields become the items of the retrieve state.
   */
  public void endElement( String uri, String localName, String qName)
  {
    RetrieveState retrieveState = retrieveTag.getRetrieveData(); 
    retrieveState.setItems( indexData.getFields());
  }

}
