/*
 * Handles send inside a SaveTag. A new SendStateTag is made and initialized for each element and
 * parses the content. Its ReportDetailState then becomes the detail of the owner's ReportState.
 */
package app.client;

import app.session.ReportState;
import transport.Attributes;
import xmlparser.ElementHandler;

public class SendTag implements ElementHandler
{
  public SaveTag owner;
  SendStateTag saveData;
  public SendTag( SaveTag saveTag)
  {
    owner = saveTag;
  }
  
  public void endElement( String uri, String localName, String qName)
  {
    ((ReportState)owner.state).setDetail( saveData.getSendData());
  }

  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
     saveData = new SendStateTag();
     saveData.initialize();
     owner.delegateTo( saveData);
  }
  public void characters( char ch[], int i, int j)
  {
  }

  
}
