/*
 * Handles a case element inside RetrieveTag. startElement gives its nested content to a new
 * CaseIdContainer, and endElement copies the gathered case fields onto the RetrieveState.
 */
package app.client;

import app.session.RetrieveState;
import transport.Attributes;
import xmlparser.ElementHandler;

public class CaseTag implements ElementHandler
{
  public RetrieveTag retrieveTag;
  CaseIdContainer caseData;
  
  public CaseTag( RetrieveTag retrieveTag)
  {
    this.retrieveTag = retrieveTag;
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    // A new container for each element keeps fields from an earlier case out of this one.
    caseData = new CaseIdContainer();
    retrieveTag.delegateTo( caseData);
  }
  public void characters( char ch[], int i, int j)
  {
  }
  
  
  /**
   * Needs startElement to have run first. The case fields become the retrieve counters.
   */
  public void endElement( String uri, String localName, String qName)
  {
    RetrieveState retrieveState = retrieveTag.getRetrieveData(); 
    retrieveState.setCounters( caseData.getCaseFields());
  }
}
