package app.ui2;

import app.window.WindowData;
import app.window.WindowObj;

/**
 * Class MainWindowHandler
 * Handles window push and pop requests
 *
 */
public class MainWindowHandler extends ViewActionBase {

  public MainWindowHandler( UiController controller)
  {
    super( controller );
  }

  /**
   * On closing a main window, nothing happens
   *
   */
  @Override
  public void doClose( WindowObj nuiWindow )
  {
     // Do nothing
  }

  /**
   * On adding a main window, activate the transition and make the window current
   *
   */
  @Override
  public WindowData doPush( WindowObj nuiWindow,
                            WindowData sourceData,
                            WindowData parentData,
                            int depth )
  {
    // The transition to the window runs before the page swap, and the swap's WindowData is
    // returned unchanged.
    controller.transitionToWindow( nuiWindow );

    return nuiWindow.swapPage( sourceData,
                               parentData,
                               depth );
  }

  /**
   * On going to the previous main window, transition through all registered windows
   *
   */
  @Override
  public WindowData doPop( WindowObj nuiWindow,
                           WindowData sourceData,
                           WindowData parentData,
                           int depth )
  {
    // Transitions through the registered windows in slot order 0 to 3, so the highest registered
    // type ends up current before the page swap.
    controller.closeAllWindows( );

    return nuiWindow.swapPage( sourceData,
                               parentData,
                               depth );
  }
}
