/*
 * Applies a ReplaceWindowsElement command to each window built by the shared insert flow. The
 * registered window of the same type is merged into the new data, flag maps are refreshed, and the
 * whole window is replaced. finish copies the accumulated handlers into the controller's
 * windowHandlers.
 */
package app.ui2;

import app.docs.DocException;
import app.session.commands.TypedElement;
import app.session.commands.ReplaceWindowsElement;
import app.window.WindowData;
import app.window.WindowObj;

import java.util.Hashtable;

public class AddWindowHandler extends AbstractInsertWindowHandler
{

   	//------------------------------------------------------
	//-----           AddWindowHandler.AddWindowHandler()              -----
	//------------------------------------------------------

	public AddWindowHandler (UiController controller)
    {

		super (controller);
        // addController holds the same controller as the inherited fields.
        addController=controller;
	}//AddWindowHandler()
	// ========================================




    //------------------------------------------------------
	//-----                 AddWindowHandler.applyToView()                  -----
	//------------------------------------------------------

	public void applyToView(
		Hashtable windows,
		WindowObj window,
		int windowType, 
		TypedElement command)
		throws DocException
	{

		// A type with no built window gets nothing here, whereas ReplaceSingleWindowHandler
		// resends such a type.
		if (window != null) {
			// Any other command type throws DocException code 30 at the first type that has a
			// window.
			if (command instanceof ReplaceWindowsElement) {
				// The merge and flag refresh mirror ReplaceSingleWindowHandler; only the accepted
				// command type differs.
				WindowObj view = (WindowObj)addController.windows.get (addController.windowNames[((WindowData)windows.get (window)).getType()]);
				WindowData tmp = (WindowData)windows.get (window);
				// The merge and flag refresh run only when data exists for this window.
				if (tmp != null){
					tmp.mergeViews (view);
					tmp.updateFlagMaps();
				}
				// The command's flag becomes the opType.
				doReplaceSingleWindow (window, (WindowData)windows.get (window), ((ReplaceWindowsElement)command).getFlag());
			}// if
			else throw new DocException(
					30,
					"Command is of wrong type");
		}//if
	}// applyToView()
	// ===============================================




 	//------------------------------------------------------
	//-----                   AddWindowHandler.finish()                       -----
	//------------------------------------------------------

	public void finish (ViewHandlers handlers)
    {

        // The controller's current handlers are not paused before the copy, unlike in
        // ReplaceSingleWindowHandler.finish.
        addController.windowHandlers.copyFrom (handlers);
	}// finish()
	//-------------------------------------------------------


	//------------------------------------------------------
	//-----              AddWindowHandler.addController                   -----
	//------------------------------------------------------

   public UiController addController;
	//===============================================
}// AddWindowHandler
// ================================================
