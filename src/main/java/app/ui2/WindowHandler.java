package app.ui2;

import app.docs.DocException;
import app.model.ComboModel;
import app.window.PanelViewSource;
import ui3.ViewNode;

/**
 * Interface WindowHandler
 * Handles requests from UiController for a window
 * 
 */
public interface WindowHandler
{
 /**
  * Method handleEvent
  * @param sender
  * @param source
  */
  void handleEvent( ComboModel sender, ViewNode source, PanelViewSource nuiWindow ) throws DocException;

  /**
   * Method handleView
   * @param source
   */
  void handleView( ViewNode source, PanelViewSource nuiWindow ) throws DocException;
}
