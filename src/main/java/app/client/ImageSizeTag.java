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
   * Reset puts the thickness back to unset (-1, taken from the style) until HeightTag sets it.
   */
  public void reset() { ((SeparatorMvc)element).setThickness( -1); }
}
