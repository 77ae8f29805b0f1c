/*
 * Handles a command by ignoring its content, writing a level-8 log entry and returning the
 * controller to the main window.
 */
package app.ui2;

import app.controller.LogController;
import app.session.commands.TypedElement;

public class HideProgressHandler implements CommandHandler
{

   //------------------------------------------------------
	//-----           HideProgressHandler.HideProgressHandler()            -----
	//------------------------------------------------------

	public HideProgressHandler (UiController controller)
	{

		this.controller = controller;
	}//HideProgressHandler()
	// ================================================




	//------------------------------------------------------
	//-----           HideProgressHandler.execute()                         -----
	//------------------------------------------------------

	public void execute(TypedElement command)
	{

		LogController.getInstance().log(
				8,
				"UIController.HideProgressHandler.applyWindows()");

		// The command argument is never read, so any TypedElement, even null, leads to the same
		// return.
		controller.returnToMainWindow();
	}// execute()
	// ================================================




  	//------------------------------------------------------
	//-----                HideProgressHandler.controller                             -----
	//------------------------------------------------------

	public UiController				controller;
	//=============================================
}// HideProgressHandler
// ================================================
