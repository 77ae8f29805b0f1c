/*
 * Parses the integer inside a height element of a ViewHeightTag. The owner's element must be a
 * StepModel.
 */
package app.client;

import app.model.StepModel;
import xmlparser.IntHandler;

public class ViewHeightValueTag extends IntHandler
{
  public ViewHeightTag owner;
  public ViewHeightValueTag( ViewHeightTag viewHeightTag)
  {
    super( viewHeightTag);
    owner = viewHeightTag;
  }
  
  /**
   * The parsed height becomes the spacer's value.
   */
  public void endElement( String uri, String localName, String qName)
  {
  	((StepModel)owner.element).setValue( getValue());
  }
  
}
