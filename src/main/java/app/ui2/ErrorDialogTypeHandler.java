/*
 * Handles window-type calls for error dialogs by refusing both combo creation and previous-view
 * display. Each call only writes a level-2 log entry and returns, without touching the panel or
 * throwing.
 */
package app.ui2;

import app.controller.LogController;
import app.model.ComboModel;
import app.window.PanelViewSource;
import ui3.ViewNode;

public class ErrorDialogTypeHandler extends AbstractWindowTypeHandler
{

    //------------------------------------------------------
	//-----                 ErrorDialogTypeHandler.ErrorDialogTypeHandler()                -----
	//------------------------------------------------------

    public ErrorDialogTypeHandler (UiController controller)
    {

        super (controller);
        // errorController holds the same controller as the inherited controller field.
        errorController=controller;
    }// ErrorDialogTypeHandler()




    //------------------------------------------------------
	//-----                 ErrorDialogTypeHandler.handleEvent()                       -----
	//------------------------------------------------------

    public void handleEvent (ComboModel model, ViewNode node, PanelViewSource panel)
    {

        // The message names createComboView, the hook that hierarchical handlers reach from
        // handleEvent.
        LogController.getInstance().log(
                2,
                "createComboView called for an error dialog");
    }// handleEvent()




    //------------------------------------------------------
	//-----                ErrorDialogTypeHandler.handleView()                -----
	//------------------------------------------------------

    public void handleView (ViewNode node, PanelViewSource panel)
    {

        // The message names displayPreviousView, the hook that hierarchical handlers reach from
        // handleView.
        LogController.getInstance().log(
                2,
                "displayPreviousView called for an error dialog");
    }// handleView()


	//------------------------------------------------------
	//-----                 ErrorDialogTypeHandler.errorController                            -----
	//------------------------------------------------------

	public UiController errorController;
	//============================================
}// ErrorDialogTypeHandler
// ===============================================
