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
   * Reset puts the value back to unset (-1) until ViewHeightValueTag sets it.
   */
  public void reset() { ((StepModel)element).setValue( -1); }
}
