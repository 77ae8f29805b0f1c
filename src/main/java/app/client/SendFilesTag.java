/*
 * Handles sendfiles inside a SendStateTag. A new FileInfoListTag gathers the file entries, and at
 * the end the vector becomes the items of the owner's ReportDetailState.
 */
package app.client;

import app.session.ReportDetailState;
import java.util.Vector;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class SendFilesTag  implements ElementHandler
{
  public SendStateTag owner;
  FileInfoListTag fileInfoList;
  public SendFilesTag( SendStateTag sendStateTag)
  {
    owner = sendStateTag;
  }
  public void endElement( String uri, String localName, String qName) throws FormatException
  {
    Vector fileInfos = fileInfoList.getFileInfos();
    // An absent vector fails with a FormatException, but an empty vector is still stored as the
    // items.
    if ( fileInfos == null)
    {
      throw new FormatException( "Send file infos don't exist."); 
    }
    ((ReportDetailState)owner.state).setItems( fileInfos);
  }

  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    fileInfoList = new FileInfoListTag();
    owner.delegateTo( fileInfoList);
  }
  public void characters( char ch[], int i, int j) {  }
}
