/*
 * Runs commands whose children are window data. execute takes each child in turn through prepare,
 * window creation and accumulate, and then calls applyAll and resumeAll. applyAll indexes the
 * built windows by type, returns to the main window, and calls applyToView once for each entry in
 * windowNames, passing null when a type has no window; then it calls finish. Subclasses supply
 * prepare, accumulate, applyToView and finish. The controller gives them the windows table,
 * windowNames, windowFactory and windowHandlers.
 */
package app.ui2;

import app.controller.LogController;
import app.docs.DocException;
import app.session.commands.TypedElement;
import app.session.commands.ParentElement;
import app.window.WindowData;
import app.window.WindowObj;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AbstractWindowCommandHandler
		implements CommandHandler
{

    //------------------------------------------------------
	//-----                 AbstractWindowCommandHandler.AbstractWindowCommandHandler()                  -----
	//------------------------------------------------------

    public AbstractWindowCommandHandler (UiController controller)
    {

		this.controller = controller;
	}//AbstractWindowCommandHandler()
	// ===============================================




    //------------------------------------------------------
	//-----                 AbstractWindowCommandHandler.prepare()                              -----
	//------------------------------------------------------

	public abstract WindowData prepare (WindowData view);
	// ===============================================




    //------------------------------------------------------
	//-----                 AbstractWindowCommandHandler.indexByType()                       -----
	//------------------------------------------------------

	public Hashtable indexByType (Hashtable windows)
	{

		// Maps each window type, boxed as an Integer, to its WindowObj. If two windows share a
		// type, only the one enumerated last remains.
		Hashtable views = new Hashtable();
		Enumeration iter = windows.keys();
		while (iter.hasMoreElements ()){
			WindowObj window = (WindowObj)iter.nextElement();
			WindowData view = (WindowData)windows.get (window);
			// Types 0 to 3 are indexed. A type of 4 or more, such as 4, is logged and left out.
			if (view.getType() < 4)
				views.put (new Integer(view.getType()), window);
			else
				LogController.getInstance().log(
						2,
						"Unknown window type. Window will be ignored.");

		}// while

		return views;
	}// indexByType()
	// ===============================================




    //------------------------------------------------------
	//-----                        AbstractWindowCommandHandler.accumulate()                        -----
	//------------------------------------------------------

	public abstract ViewHandlers accumulate(
		WindowObj window,
		WindowData view,
		ViewHandlers handlers)
		throws DocException;
	// ================================================




    //------------------------------------------------------
	//-----               AbstractWindowCommandHandler.execute()                 -----
	//------------------------------------------------------

	public void execute(TypedElement command)
		throws DocException
	{

		// Each child's accumulate returns the handler set that the next child uses, so handlers
		// build up across all children.
		ViewHandlers handlers = new ViewHandlers();
		// command must be a ParentElement; any other type fails this cast with a
		// ClassCastException.
		Hashtable tmp = ((ParentElement)command).getChildren();
		// windows maps each new WindowObj to the prepared data it was built from.
		Hashtable windows = new Hashtable();

		if (tmp != null){

			try {
				for (Enumeration e = tmp.elements(); e.hasMoreElements(); ){
					// prepare may change the child data before the window factory sees it.
					WindowData view = prepare ((WindowData)e.nextElement());
					// The controller's useDefaultLayout flag is passed to the factory for every
					// window this command creates.
					WindowObj window = controller.windowFactory.createWindow (
																						view,
																						controller.useDefaultLayout);
					handlers = accumulate (window, view, handlers);
					windows.put (window, view);
				}// for

			}//try
			catch (DocException e){

				// A failure in any child is logged at level 2 and rethrown. applyAll and resumeAll
				// are then skipped, so windows built up to that point are never applied.
				LogController.getInstance().log(
						2,
						"Could not process the views. " + e.getMessage());
				throw e;
			}// catch

			// Applying starts only after every child has a window; resumeAll then runs on the
			// accumulated handlers.
			applyAll (windows, handlers, command);
			handlers.resumeAll();
		}// if
		else
			LogController.getInstance().log(
					2,
					"UiController.AbstractWindowCommandHandler.executeCommand(): window data is null");

	}// execute()
	// ===============================================




    //------------------------------------------------------
	//-----               AbstractWindowCommandHandler.applyToView()                    -----
	//------------------------------------------------------

	public abstract void applyToView(
		Hashtable windows,
		WindowObj window,
		int windowType,
		TypedElement command)
		throws DocException;
	// ===============================================




	//------------------------------------------------------
	//-----               AbstractWindowCommandHandler.applyAll()                -----
	//------------------------------------------------------

	public void applyAll(
		Hashtable windows,
		ViewHandlers handlers,
		TypedElement command)
		throws DocException
	{

		// When the controller has no windows table, nothing is applied and finish is not called.
		if (controller.windows != null){
			Hashtable windowIndex = indexByType (windows);
			// The return to the main window happens before any type is applied.
			controller.returnToMainWindow();

			// The loop runs over every type index that has a name, not only over the windows built
			// here, so subclasses decide what happens to types this command leaves out.
			for (int i=0; i<controller.windowNames.length; i++)
				applyToView (windows, (WindowObj)windowIndex.get (new Integer (i)), i, command);

			// finish gets the accumulated handlers only after every type has been applied.
			finish (handlers);
		}// if
	}// applyAll()
	// ===============================================




    //------------------------------------------------------
	//-----                 AbstractWindowCommandHandler.finish()                       -----
	//------------------------------------------------------

	public abstract void finish(ViewHandlers handlers);
	//----------------------------------------------------------




	//------------------------------------------------------
	//-----               AbstractWindowCommandHandler.controller                -----
	//------------------------------------------------------

	public UiController			controller;
	//================================================
}// AbstractWindowCommandHandler
// ===============================================
