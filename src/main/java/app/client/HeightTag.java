/*
 * Reads the integer inside a height element of an ImageSizeTag. The owner's element must be a
 * SeparatorMvc.
 */
package app.client;

import app.model.SeparatorMvc;
import xmlparser.IntHandler;

public class HeightTag extends IntHandler
{
  public ImageSizeTag owner;
  public HeightTag( ImageSizeTag imageSizeTag)
  { 
    super( imageSizeTag);
    owner = imageSizeTag;
  }
  
  /**
   * The parsed integer becomes the separator thickness.
   */
  public void endElement( String uri, String localName, String qName)
  {
  	((SeparatorMvc)owner.element).setThickness( getValue());
  }
}
