/*
 * Applies a RedrawElement to the windows built by the shared insert flow. Each built window's data
 * is merged with the registered window of its type, flag maps are refreshed, and the window is
 * replaced whole. A type with no built window is resent to the controller instead. finish pauses
 * the controller's current handlers before copying the new ones in.
 */
package app.ui2;

import app.docs.DocException;
import app.session.commands.TypedElement;
import app.session.commands.RedrawElement;
import app.window.WindowData;
import app.window.WindowObj;

import java.util.Hashtable;

public class ReplaceSingleWindowHandler 
		extends AbstractInsertWindowHandler
{

	//------------------------------------------------------
	//-----           ReplaceSingleWindowHandler.ReplaceSingleWindowHandler()             -----
	//------------------------------------------------------

	public ReplaceSingleWindowHandler (UiController controller)
    {

		super (controller);
        // replaceController holds the same controller as the inherited fields.
        replaceController=controller;
	}// ReplaceSingleWindowHandler()
	// ========================================




   	//------------------------------------------------------
	//-----                 ReplaceSingleWindowHandler.applyToView()               -----
	//------------------------------------------------------

	public void applyToView (
		Hashtable windows,
		WindowObj window,
		int windowType, 
		TypedElement command)
		throws DocException
	{

		if (window != null) {
			// Any other command type throws DocException code 30 at the first type that has a
			// window.
			if (command instanceof RedrawElement) {
				// The registered window of the data's type is merged into the data, and flag maps
				// are refreshed before the replacement.
				WindowObj view = (WindowObj)replaceController.windows.get (replaceController.windowNames[((WindowData)windows.get (window)).getType()]);
				WindowData tmp = (WindowData)windows.get (window);
				// The merge and flag refresh run only when data exists for this window.
				if (tmp != null){
					tmp.mergeViews (view);
					tmp.updateFlagMaps();
				}
				// The command's flag becomes the opType.
				doReplaceSingleWindow (window, (WindowData)windows.get (window), ((RedrawElement)command).getFlag());
			}
			else throw new DocException(
					 	30,
					 	"Command is of wrong type");
		}
		else replaceController.sendToWindow (windowType, replaceController.windowHandlers);
	}// applyToView()
	// =========================================







 	//------------------------------------------------------
	//-----                  ReplaceSingleWindowHandler.finish()                -----
	//------------------------------------------------------

	public void finish(ViewHandlers handlers)
	{

		// The current handlers are paused before copyFrom; execute later calls resumeAll on the
		// accumulated set it passed in.
		replaceController.windowHandlers.pauseAll();
		replaceController.windowHandlers.copyFrom(handlers);
	}// finish()
	//-------------------------------------------------------




    //------------------------------------------------------
	//-----              ReplaceSingleWindowHandler.replaceController                -----
	//------------------------------------------------------

    public UiController replaceController;
	//====================================
}// ReplaceSingleWindowHandler
// ================================================
