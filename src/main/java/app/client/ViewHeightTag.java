package app.client;

import app.model.StepModel;

public class ViewHeightTag  extends ToggleView
{
  public ViewHeightTag()
  {
    super();
    registerHandler( "height", new ViewHeightValueTag( this)); 
  }
  
  public void createElement() { element = new StepModel(); }
  /**
   * Reset writes height as "0", while ViewHeightValueTag sets value, a separate property.
   */
  public void reset() { ((StepModel)element).setHeight( "0"); }
}
