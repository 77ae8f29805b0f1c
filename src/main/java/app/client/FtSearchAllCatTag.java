package app.client;

import app.session.RetrieveState;

public class FtSearchAllCatTag extends SearchTagBase
{
  public RetrieveTag retrieveTag2;
  
  public FtSearchAllCatTag( RetrieveTag retrieveTag)
  {
    super( retrieveTag);
    retrieveTag2 = retrieveTag;
  }
  
  public TermBuilder createResult() { return new TermBuilder(); }

  /**
   * Only valid after startElement. getResult is the TermBuilder made there, and its term becomes
   * the flags.
   */
  public void endElement( String uri, String localName, String qName)
  {
    RetrieveState control = retrieveTag2.getRetrieveData();
    TermBuilder builder = (TermBuilder)getResult();
    control.setFlags( builder.getTerm());
  }
}
