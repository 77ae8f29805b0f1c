/*
 * Holds the three form handlers that UiController attaches its listeners to: a dynamic form, a
 * static form and a view container. Models go to the static form when StaticForm classifies them
 * as static and to the dynamic form otherwise; views always go to the container.
 */
package app.ui2;

import app.form.DynamicForm;
import app.form.ModelRegistry;
import app.form.StaticForm;
import app.form.ViewContainer;
import app.model.Model;
import view.model.View2;

public class ViewHandlers
{
  private final DynamicForm primaryHandler;
  private final StaticForm secondaryHandler;
  private final ViewContainer tertiaryHandler;

  /**
   * The default constructor creates fresh instances of all three handlers.
   */
  ViewHandlers(  )
  {
    this( new DynamicForm(  ), new StaticForm(  ), new ViewContainer(  ));
  }

  ViewHandlers( DynamicForm primaryHandler,
                StaticForm secondaryHandler, 
                ViewContainer tertiaryHandler )
  {
    this.primaryHandler = primaryHandler;    
    this.secondaryHandler = secondaryHandler;
    this.tertiaryHandler = tertiaryHandler;
  }



  /**
   * Returns null only if null was passed to the three-argument constructor, which is the case the
   * null checks in addModel and removeModel guard.
   */
  private ModelRegistry pickHandler( Model obj )
  {
    if( StaticForm.isStaticModel( obj ))
    {
      return secondaryHandler;
    }
    
    return primaryHandler;
  }
  
  /**
   * The other bundle's contents are merged into this bundle's own handlers; the final handler
   * fields themselves are not replaced.
   */
  public void copyFrom( ViewHandlers other )
  {
    secondaryHandler.copyFrom( other.getSecondaryHandler() );
    primaryHandler.copyFrom( other.getPrimaryHandler() );
    tertiaryHandler.addChildrenOf( other.getTertiaryHandler() );
  }
  
  /**
   * UiController.reset calls this after removing its listeners: both forms are reset and the
   * container loses its children.
   */
  public void pauseAll(  )
  {
    primaryHandler.reset( );
    secondaryHandler.reset( );
    tertiaryHandler.removeAllChildren();
  
  }
  
  /**
   * Unlike pauseAll, this calls clear on all three handlers.
   */
  public void resumeAll(  )
  {
    primaryHandler.clear( );
    secondaryHandler.clear( );
    tertiaryHandler.clear();
  }

  DynamicForm getPrimaryHandler()
  {
    return primaryHandler;
  }
  
  StaticForm getSecondaryHandler()
  {
    return secondaryHandler;
  }
  
  ViewContainer getTertiaryHandler()
  {
    return tertiaryHandler;
  }

  public void addModel( Model obj )
  {
    ModelRegistry handler = pickHandler( obj );

    if( handler != null )
    {
      handler.addModel( obj );
    }
  }

  /**
   * Views bypass pickHandler and always go to the container.
   */
  public void addView( View2 obj )
  {
    if( tertiaryHandler != null )
    {
      tertiaryHandler.addChild( obj );
    }
  }
  
  public void removeModel( Model obj )
  {
    ModelRegistry handler = pickHandler( obj );

    if( handler != null )
    {
      handler.removeModel( obj );
    }
  }

  public void removeView( View2 obj )
  {
    if( tertiaryHandler != null )
    {
      tertiaryHandler.removeChild( obj );
    }
  }
}
