package app.ui2;

import app.controller.LogController;
import app.model.ComboModel;
import app.window.DisplayWindow;
import app.window.WindowObj;
import ui3.ViewNode;
import view.model.ComboView;
import view.model.View2;

/**
 * Class DisplayViewHandler
 * Handles requests to display a new view inside a display window
 *
 */
public class DisplayViewHandler extends AbstractHierarchicalWindowTypeHandler {
  
  public DisplayViewHandler( UiController controller)
  {
    super( controller );
  }


  /**
   * Displays the combo view and attaches the requesting combo to it
   * @param model
   * @param parent
   */
  @Override
  public void createComboView( ComboModel model, ViewNode parent, WindowObj nuiWindow )
  {
    // The parent must lie in a section of this window, because the name lookup below dereferences
    // the result.
    View2 currentView = findSection( nuiWindow, parent );

    // The combo view name is built from the window name, section name and combo ID, so a later
    // request for the same combo reuses the existing view.
    View2 view =
      (View2) nuiWindow.findItem( ComboView.buildComboName( nuiWindow.getModel().getName(),
                                                      currentView.getName(),
                                                      model.getId() ));

    if ( view == null )
    {
      /* Create combo view window */
      view = createView( nuiWindow, currentView, model );
    }      
      
    // Flags are set on the view whether it was found or newly created, and the flag maps are
    // rebuilt afterwards.
    nuiWindow.getModel().setFlagsForDuplicateViews( (View2) view );
    nuiWindow.getModel().updateFlagMaps();
    // The window lays its views out again, so the combo view replaces the page it came from.
    controller.displayView( nuiWindow, nuiWindow.getModel(), null );

    controller.getViewStrategy().close(nuiWindow);
  }

  /**
   * Displays the view preceding the section containing the parent
   *
   * @param parent
   */
  @Override
  public void displayPreviousView( ViewNode parent, WindowObj nuiWindow )
  {
    // Items are disabled before the lookup and stay disabled when no section is found.
    nuiWindow.setItemsEnabled( false );

    View2 currentView = findSection( nuiWindow, parent );

    // The section height selects the pane to show, and the cast requires the window to be a
    // DisplayWindow.
    if ( currentView != null )
    {
      ((DisplayWindow)nuiWindow).displayPaneView( currentView.getHeight());
    }
    else
    {
      LogController.getInstance(  )
                   .log( LogController.ERROR,
                         "UiController.WindowDisplayHandler.doDisplayPreviousView(): source element doesn't seem to belong to source window, ignoring request to go to previous view" );
    }
  }

}
