/*
 * Closes the windows named by a command's children. prepare and accumulate pass data and handlers
 * through unchanged and finish does nothing, so all the work happens in applyToView, which calls
 * removeView for each type that has a built window. removeView re-enables the registered window of
 * that type, returns to the main window, and resends the type with the shared windowHandlers. Type
 * 0 is refused with DocException code 20.
 */
package app.ui2;

import app.docs.DocException;
import app.session.commands.TypedElement;
import app.window.WindowData;
import app.window.WindowObj;

import java.util.Hashtable;

public class RemoveWindowHandler extends AbstractWindowCommandHandler
{

    //------------------------------------------------------
	//-----               RemoveWindowHandler.RemoveWindowHandler()               -----
	//------------------------------------------------------

    public RemoveWindowHandler(UiController controller)
    {

        super (controller);
        // removeController holds the same controller as the inherited controller field.
        removeController=controller;
    }//RemoveWindowHandler()




    //------------------------------------------------------
	//-----              RemoveWindowHandler.prepare()                -----
	//------------------------------------------------------

    public WindowData prepare(WindowData view)
    {

        // Children reach the window factory unchanged.
        return view;
    }// prepare()
    // ===============================================




    //------------------------------------------------------
	//-----          RemoveWindowHandler.accumulate()                    -----
	//------------------------------------------------------

    public ViewHandlers accumulate(
		WindowObj window,
		WindowData view,
		ViewHandlers handlers)
    {

        // No handlers are gathered, so execute resumes the same fresh set it started with.
        return handlers;
    }// accumulate()
    // ===============================================




    //------------------------------------------------------
	//-----           RemoveWindowHandler.applyToView()                  -----
	//------------------------------------------------------

    public void applyToView(
		Hashtable windows,
		WindowObj window,
		int windowType, 
		TypedElement command)
        throws DocException
    {

        // Types that have no window in this command are skipped.
        if (window != null)
			removeView((WindowData)windows.get(window));
    }// applyToView()
    // ===============================================




    //------------------------------------------------------
	//-----                  RemoveWindowHandler.finish()                -----
	//------------------------------------------------------

    public void finish(ViewHandlers handlers)
    {
    }// finish()
    // ===============================================




    //------------------------------------------------------
	//-----             RemoveWindowHandler.removeView()                  -----
	//------------------------------------------------------

    void removeView(WindowData view)
        throws DocException
    {	

    	// This is the window currently registered under the name for this type; it may be null.
    	WindowObj local = (WindowObj)removeController.windows.get(removeController.windowNames[view.getType()]);
    	
        // Re-enabling runs before the type check, so for type 0 the registered window's items are
        // enabled before the exception is thrown.
        if(local != null)
        	local.setItemsEnabled(true);
        
        if(view.getType() == 0)
            throw new DocException(
                    20,
                    "The main window is not removable!");
        else {
            // The main window is shown first, and then the removed type is resent with the shared
            // handlers.
            removeController.transitionToWindow(removeController.getMainWindow());
            removeController.sendToWindow(
                    view.getType(),
                    removeController.windowHandlers);
        }
            
    }// removeView()

 
    
	//------------------------------------------------------
	//-----               RemoveWindowHandler.removeController                -----
	//------------------------------------------------------

	public UiController removeController;
    //==================================        
    
}// RemoveWindowHandler
// ===============================================
