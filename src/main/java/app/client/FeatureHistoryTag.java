/*
 * Gathers featurehistory content through a new StageListTag for each element. At the end it sets
 * the collected stage strings as the session list of the owner's CreateSessionElement.
 */
package app.client;

import app.session.commands.CreateSessionElement;
import transport.Attributes;
import xmlparser.ElementHandler;

public class FeatureHistoryTag implements ElementHandler
{
  public FeatureHistoryTag( SessionTag sessionTag)
  {
    owner = sessionTag;
  }
  public SessionTag owner;
  public void endElement( String uri, String localName, String qName)
  {
    ((CreateSessionElement)owner.command).setSessionList( stageList.getStages());
  }

  public StageListTag stageList;
  public void startElement( String uri, String localName, String qName, Attributes attributes)
  {
    // A new list for each element means stages never build up across elements.
    stageList = new StageListTag( owner);
    owner.delegateTo( stageList);
  }
  
  public void characters( char ch[], int i, int j) { }
}
