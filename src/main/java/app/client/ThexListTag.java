/*
 * Parser that appends one Settings2 entry to thexFiles for each thex child. initThexFiles starts
 * an empty vector.
 */
package app.client;

import java.util.Vector;
import xmlparser.XmlParser;

public class ThexListTag extends XmlParser
{
  Vector thexFiles;
  public ThexListTag()
  {
    super();
    initThexFiles(); 
    registerHandler( "thex", new ThexTag( this)); 
  }
  public void initThexFiles() { thexFiles = new Vector(); }
  public Vector getThexFiles() { return thexFiles; }
}
