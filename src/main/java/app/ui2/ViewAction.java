/*
 * Declares the actions that change a window's displayed data: push and pop take the window, old
 * and new data and a window type and return data; close acts on a window; and isIdle reports a
 * boolean state.
 */
package app.ui2;

import app.window.WindowData;
import app.window.WindowObj;

/**
 * ViewActionBase implements this interface by forwarding each action to an abstract method with a
 * do prefix.
 */
public interface	ViewAction
{

	//------------------------------------------------------
	//-----                      ViewAction.push()                                -----
	//------------------------------------------------------

	public WindowData push(WindowObj window, WindowData oldView, WindowData view, int windowType);






    //--------------------------------------------------------
	//-----                ViewAction.pop()                               -----
	//--------------------------------------------------------

	public WindowData pop(WindowObj window, WindowData oldView, WindowData view, int windowType);






	//------------------------------------------------------
	//-----                ViewAction.close()                     -----
	//------------------------------------------------------

	public void close(WindowObj window);






	//------------------------------------------------------
	//-----                ViewAction.isIdle()                  -----
	//------------------------------------------------------

	public boolean isIdle();
	// ================================================
}// ViewAction
// ===============================================
