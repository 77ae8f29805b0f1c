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
  /**
   * Uses a new builder for each element, so fields from an earlier indexsearch do not leak in.
   */
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    indexData = new FieldListBuilder();
    retrieveTag.delegateTo( indexData);
  }

  public void characters( char ch[], int i, int j)
  {
  }
  
  
  /**
   * Shares setItems with CaseTag, so whichever of the two closes last makes the final call.
   */
  public void endElement( String uri, String localName, String qName)
  {
    RetrieveState retrieveState = retrieveTag.getRetrieveData(); 
    retrieveState.setItems( indexData.getFields());
  }

}
