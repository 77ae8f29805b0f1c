/*
 * Applies a ReplaceIndividualViewsElement, which swaps single views inside an existing window
 * rather than the whole window. prepare takes the main window's pane item 1 out of type-0 data,
 * the reverse of the base prepare. applyToView merges the registered window into the data and runs
 * doReplaceView, and finish copies the accumulated handlers into the controller.
 */
package app.ui2;

import app.docs.DocException;
import app.session.commands.TypedElement;
import app.session.commands.ReplaceIndividualViewsElement;
import app.window.WindowData;
import app.window.WindowObj;
import view.model.StandardView;

import java.util.Hashtable;

public class ReplaceViewHandler extends AbstractInsertWindowHandler
{

	//------------------------------------------------------
	//-----            ReplaceViewHandler.ReplaceViewHandler()             -----
	//------------------------------------------------------

	public ReplaceViewHandler (UiController controller)
    {

		super (controller);
        // viewReplaceController holds the same controller as the inherited fields.
        viewReplaceController=controller;
	}// ReplaceViewHandler()
	// ========================================




   	//------------------------------------------------------
	//-----                ReplaceViewHandler.prepare()                       -----
	//------------------------------------------------------

	public WindowData prepare (WindowData view)
    {

        // Type-0 data loses the main window's pane item 1 before a window is built from it.
        if (view.getType() == 0)
            view.removeView((StandardView)viewReplaceController.getMainWindow().getPaneItem (1));

	    return view;
	}// prepare()
	// ========================================




	//------------------------------------------------------
	//-----              ReplaceViewHandler.applyToView()                -----
	//------------------------------------------------------

	public void applyToView(
		Hashtable windows,
		WindowObj window,
		int windowType, 
		TypedElement command)
		throws DocException
	{

		// Types with no built window are skipped.
		if (window != null){
			// Any other command type throws DocException code 30.
			if (command instanceof ReplaceIndividualViewsElement) {
			    WindowObj view = (WindowObj)viewReplaceController.windows.get (viewReplaceController.windowNames[((WindowData)windows.get (window)).getType()]);
				WindowData tmp = (WindowData)windows.get (window);
				// No flag-map refresh happens here; doReplaceView rebuilds the maps on its own
				// temporary data.
				if (tmp != null)
					tmp.mergeViews (view);
			    // The command's flag becomes the opType.
			    doReplaceView (window, (WindowData)windows.get (window), ((ReplaceIndividualViewsElement)command).getFlag());
			}// if
			else throw new DocException(
					30,
					"Command is of wrong type");
		}//if
	}// applyToView()
   	// ===============================================




 	//------------------------------------------------------
	//-----                    ReplaceViewHandler.finish()                        -----
	//------------------------------------------------------

	public void finish (ViewHandlers handlers)
    {

        // The handlers are copied without pausing the current ones first.
        viewReplaceController.windowHandlers.copyFrom (handlers);
	}// finish()
	//-------------------------------------------------------


	//------------------------------------------------------
	//-----              ReplaceViewHandler.viewReplaceController                    -----
	//------------------------------------------------------

  public UiController viewReplaceController;
	//===============================================
}// ReplaceViewHandler
// ================================================
