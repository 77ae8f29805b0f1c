/*
 * Handles ftsearch in a RetrieveTag. The base class gives its content to a ContentIndexBuilder,
 * whose index becomes the retrieve state's description.
 */
package app.client;

import app.session.RetrieveState;

public class FtSearchTag extends SearchTagBase
{
  public RetrieveTag retrieveTag3;
   public FtSearchTag( RetrieveTag retrieveTag)
   {
     super( retrieveTag);
     retrieveTag3 = retrieveTag;
   }
   public TermBuilder createResult()  {  return new  ContentIndexBuilder(); }
   public void endElement( String uri, String localName, String qName) 
   {
     RetrieveState control = retrieveTag3.getRetrieveData();
     // This cast holds because createResult here always makes a ContentIndexBuilder.
     ContentIndexBuilder builder = (ContentIndexBuilder)getResult();
     control.setDescription( builder.getIndex());
   }
}
