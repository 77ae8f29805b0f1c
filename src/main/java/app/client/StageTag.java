/*
 * Appends each stage element's text to the owning StageListTag's stages, keeping duplicates.
 */
package app.client;

import xmlparser.TextHandler;

public class StageTag extends TextHandler
{
  public StageListTag owner;
  public StageTag( StageListTag stageList)
  {
    super( stageList);
    owner = stageList;
  }
  public void onText( String x, String y, String z, String  value) { owner.stages.addElement( value); }
}
