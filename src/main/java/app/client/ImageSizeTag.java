package app.client;

import app.model.SeparatorMvc;

public class ImageSizeTag  extends ToggleView
{
  public ImageSizeTag()
  {
    super();
    registerHandler( "height", new HeightTag( this)); 
  }
  public void createElement() { element = new SeparatorMvc(); }
  /**
   * Reset writes height as the string "0", while HeightTag sets thickness, a different property.
   */
  public void reset() { ((SeparatorMvc)element).setHeight( "0"); }
}
