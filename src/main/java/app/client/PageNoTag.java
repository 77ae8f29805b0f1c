/*
 * Parses the pageno integer and stores it as the count of the owning RetrieveTag's retrieve state.
 */
package app.client;

import xmlparser.IntHandler;

public class PageNoTag extends IntHandler
{
  public RetrieveTag owner;
  public PageNoTag( RetrieveTag retrieveTag)
  {
    super( retrieveTag);
    owner = retrieveTag;
  }
  public void endElement( String uri, String localName, String qName)
  {
    owner.getRetrieveData().setCount( getValue());
  }
}
