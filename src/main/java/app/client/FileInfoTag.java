/*
 * Handles one fileinfo element. A shared FileInfoBuilder is reset at the start and receives the
 * content, and its result is appended to the owner's fileInfos at the end.
 */
package app.client;

import app.session.Credentials;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class FileInfoTag implements ElementHandler
{
  FileInfoBuilder fileInfo;
  public FileInfoListTag owner;
  public FileInfoTag( FileInfoListTag listTag)
  { 
    fileInfo = new FileInfoBuilder();
    owner = listTag;
  }
 
  public void endElement( String uri, String localName, String qName) throws FormatException
  {
  	Credentials builder = fileInfo.getFileInfo();
    // A null result means the builder produced nothing, so parsing stops with a FormatException
    // and nothing is appended.
    if ( builder == null)
    {
      throw new FormatException( "File info doesn't exist."); 
    }
    owner.fileInfos.addElement( builder);
  }
  public void startElement( String uri, String localName, String qName, Attributes attributes) 
  {   
    fileInfo.initialize();
    owner.delegateTo( fileInfo);
  }
  public void characters( char ch[], int i, int j) {  }
}
