/*
 * A view action that swaps a page in a window and then moves the controller on. push swaps and
 * transitions to the window, pop swaps and closes all windows, and close only transitions to the
 * given window.
 */
package app.ui2;

import app.window.WindowData;
import app.window.WindowObj;

public class ViewInsertHandler extends ViewActionBase
{

	//------------------------------------------------------
	//-----           ViewInsertHandler.ViewInsertHandler()                -----
	//------------------------------------------------------

	public ViewInsertHandler (UiController controller)
    {

		super (controller);
        // actionController holds the same controller as the inherited controller field.
        actionController=controller;
	}// ViewInsertHandler()
	// =======================================




	//------------------------------------------------------
	//-----              ViewInsertHandler.doClose()                   -----
	//------------------------------------------------------

	public void doClose (WindowObj window)
    {
		// Closing here only transitions the controller to the given window.
		actionController.transitionToWindow (window);
	}// doClose()
	// =======================================




   	//------------------------------------------------------
	//-----              ViewInsertHandler.doPush()                -----
	//------------------------------------------------------

	public WindowData doPush(WindowObj window, WindowData view, WindowData oldView, int windowType)
    {
		// The page swap runs before the transition, so the window is already holding the swapped
		// page when it is shown; the swap result is returned afterwards.
		WindowData result = window.swapPage (view, oldView, windowType);
        actionController.transitionToWindow (window);

		return result;
	}//doPush()
	// =======================================




    //--------------------------------------------------------
	//-----                  ViewInsertHandler.doPop()               -----
	//--------------------------------------------------------

    public WindowData doPop (WindowObj window, WindowData view, WindowData oldView, int windowType)
    {

        WindowData result = window.swapPage (view, oldView, windowType);
        // After a pop, every window is closed through the controller, and the swap result is still
        // returned.
        actionController.closeAllWindows();
        return result;
	}//doPop()
    // =======================================


	//-----------------------------------------------------
	//-----             ViewInsertHandler.actionController         -----
	//-----------------------------------------------------

    public UiController actionController;
	//======================================
}// ViewInsertHandler
// ===============================================
