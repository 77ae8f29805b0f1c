/*
 * Base for search children of RetrieveTag. startElement asks the subclass for a new TermBuilder
 * and hands the content to it, and subclasses read that builder through getResult in endElement.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public abstract class SearchTagBase implements ElementHandler
{
  public RetrieveTag retrieveTag;
  TermBuilder  result;
  
  public SearchTagBase( RetrieveTag retrieveTag)
  {
    this.retrieveTag = retrieveTag;
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    result = createResult();
    retrieveTag.delegateTo( result);
  }
  public abstract TermBuilder createResult();
  public TermBuilder getResult() 
  {
    return result;
  }
  public void characters( char ch[], int i, int j) {  }

}
