/*
 * Maps numeric window types to objects for UiController. createWindow builds type 0, 1 and 2
 * windows from page data, and createErrorWindow builds the controller for type 3 error dialogs.
 * createHandler picks a WindowHandler by type, and dispatchEvent and dispatchView create a new
 * handler for every request and call it immediately.
 */
package app.ui2;

import app.controller.LogController;
import app.docs.DocException;
import app.model.ComboModel;
import app.window.DialogWindow;
import app.window.ErrorWindow;
import app.window.MainWindow;
import app.window.PanelViewSource;
import app.window.SimpleDisplayWindow;
import app.window.ViewSource;
import app.window.WindowData;
import app.window.WindowObj;
import app.ui.events.ErrorDialogController;
import ui3.ViewNode;

public class WindowFactory {

  public UiController controller;

  /**
   * Constructor WindowFactory
   *
   *
   */
  public WindowFactory(UiController controller) {
    super();

    this.controller = controller;
  }

  /**
   * Creates the window for the specified window data
   *
   *
   */
  public WindowObj createWindow(ViewSource windowData, boolean useDefaultLayout) {

    WindowObj nuiWindow = null;

    switch (windowData.getType() ) {
      
        /* Create window */
      case 0:
          // Type 0 reuses the main window the controller already has registered, so a MainWindow
          // is built only while none is registered.
          nuiWindow = controller.getMainWindow();
          if (nuiWindow == null) {
            nuiWindow = new MainWindow((WindowData) windowData, useDefaultLayout);
          }
        break;
        
      case 1:
          nuiWindow = new SimpleDisplayWindow((WindowData) windowData, useDefaultLayout);
        break;
        
        case 2:
          nuiWindow = new DialogWindow((WindowData) windowData);
        break;

      // Any other type is logged at level 2 and null is returned; UiController.registerWindow
      // ignores a null window.
      default:
        LogController.getInstance(  ).log(
            2,
            "UiController.WindowFactory.getWindow(): data is of type WindowData but but type number is invalid");
        break;
    }

    return nuiWindow;
  }

  /**
   * Creates a window display handler 
   *
   */
  WindowHandler createHandler(ViewSource nuiWindow) {

    WindowHandler handler;

    switch (nuiWindow.getType() ) {
      
      // Type 1, type 0 and any unlisted type all get a DisplayViewHandler, because case 1 shares
      // its branch with default.
      case  1: 
      default:
        handler =  new DisplayViewHandler( controller );
      break;

      case 2:
          // Type 2 windows get a ComboViewTypeHandler and type 3 windows get an
          // ErrorDialogTypeHandler.
          handler = new ComboViewTypeHandler( controller );
        break;

      case 3:
          handler = new ErrorDialogTypeHandler( controller );
      break;
    }

    return handler;
  }

  /**
   * Creates an error dialog controller
   *
   */
  public ErrorDialogController createErrorWindow(ErrorWindow errorDialogObj) {

    ErrorDialogController errorWindow = null;

    // Only type 3 yields a controller; any other type is logged at level 2 and null is returned.
    switch (errorDialogObj.getType() ) {
      
        /* Create window */
        case 3:
            errorWindow = new ErrorDialogController(errorDialogObj);
        break;
        
      default:
        LogController.getInstance(  ).log(
            2,
            "UiController.WindowFactory.getWindow(): data is of type ErrorDialogObj but but type number is invalid");
        break;
    }

    return errorWindow;
  }


  /**
   * Handles the event raised by the specified parent
   *
   * @param source
   * @param sender
   * @param parent
   */
  public void dispatchEvent(PanelViewSource source, ComboModel sender, ViewNode parent)
      throws DocException {
    // The handler is chosen from the source window's type and handles the combo request for that
    // window.
    this.createHandler(source).handleEvent(sender, parent, source);
  }

  /**
   * Handles the view request of the specified parent
   *
   * @param source
   * @param parent
   */
  public void dispatchView(PanelViewSource source, ViewNode parent) throws DocException {
    // The handler is chosen from the source window's type and handles the previous-view request.
    this.createHandler(source).handleView(parent, source);
  }
}
