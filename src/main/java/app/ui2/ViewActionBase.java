/*
 * Base for view actions. push, pop and close forward their arguments unchanged to the abstract
 * doPush, doPop and doClose, so subclasses implement only those three. isIdle is shared and is
 * true only when the application controller's device orientation equals 0.
 */
package app.ui2;

import app.controller.ApplicationController;
import app.window.WindowData;
import app.window.WindowObj;

public abstract class ViewActionBase implements ViewAction {

	//------------------------------------------------------
	//-----              ViewActionBase.ViewActionBase()                                  -----
	//------------------------------------------------------

	public ViewActionBase (
        UiController controller)
	{

	    this.controller = controller;
	}// ViewActionBase()
	// ===============================================




    //------------------------------------------------------
	//-----                     ViewActionBase.push()                                      -----
	//------------------------------------------------------

	public WindowData push(WindowObj window, WindowData oldView, WindowData view, int windowType)
	{

		// The arguments are passed on in the interface's order: window, oldView, view, windowType.
		return doPush (window, oldView, view, windowType);
	}// push()
	// ===============================================




    //------------------------------------------------------
	//-----                    ViewActionBase.pop()                                     -----
	//------------------------------------------------------

	public WindowData pop(WindowObj window, WindowData oldView, WindowData view, int windowType)
	{

	 	// The same pass-through as push, and doPop's result is returned unchanged.
	 	return doPop (window, oldView, view, windowType);
	}// pop()
	// ===============================================




    //------------------------------------------------------
	//-----                    ViewActionBase.close()                                    -----
	//------------------------------------------------------

	public void close(WindowObj window)
	{
		// The subclass decides what closing does.
		doClose (window);
	}// close()
	// ===============================================




    //------------------------------------------------------
	//-----                    ViewActionBase.isIdle()                                   -----
	//------------------------------------------------------

	public boolean isIdle()
	{

	   // The orientation is read again on every call; any nonzero value, such as 1, gives false.
	   return (ApplicationController.getInstance().getDeviceOrientation() == 0);
	}// isIdle()
	// ===============================================




	//------------------------------------------------------
	//-----                ViewActionBase.doPush()                                -----
	//------------------------------------------------------

	public abstract WindowData doPush(WindowObj window, WindowData oldView, WindowData view, int windowType);




	//--------------------------------------------------------
	//-----                ViewActionBase.doPop()                                     -----
	//--------------------------------------------------------

	public abstract WindowData doPop(WindowObj window, WindowData oldView, WindowData view, int windowType);




	//------------------------------------------------------
	//-----                ViewActionBase.doClose()                               -----
	//------------------------------------------------------

	public abstract void doClose(WindowObj window);




	//------------------------------------------------------
	//-----                   ViewActionBase.controller                            -----
	//------------------------------------------------------

	public UiController controller;
	// ================================================
}// ViewActionBase
// ===============================================
