/*
 * Parser that adds one Credentials entry to fileInfos for each fileinfo child. initFileInfos
 * starts a new, empty vector.
 */
package app.client;

import java.util.Vector;
import xmlparser.XmlParser;

public class FileInfoListTag  extends XmlParser
{
  Vector fileInfos;
  public FileInfoListTag()
  {
    super();
    initFileInfos(); 
    registerHandler( "fileinfo", new FileInfoTag( this)); 
  }
  public void initFileInfos() { fileInfos = new Vector(); }
  public Vector getFileInfos() { return fileInfos; }
}
