/*
 * Handles window-type events for windows that hold combo views. It first checks that the panel is
 * a WindowObj, then hands off to a subclass hook: handleEvent goes to createComboView and
 * handleView goes to displayPreviousView. Any other panel is only logged at level 2. createView
 * builds a ComboView from the destination window's model name and type and registers it through
 * the controller's shared windowHandlers. The controller is held both in the inherited controller
 * field and in hierarchyController.
 */
package app.ui2;

import app.controller.LogController;
import app.docs.DocException;
import app.model.ComboModel;
import app.window.PanelViewSource;
import app.window.WindowObj;
import ui3.ViewNode;
import view.model.ComboView;
import view.model.View2;

public abstract class AbstractHierarchicalWindowTypeHandler
		extends AbstractWindowTypeHandler
{

    //------------------------------------------------------
	//-----                AbstractHierarchicalWindowTypeHandler.AbstractHierarchicalWindowTypeHandler()         -----
	//------------------------------------------------------

    public AbstractHierarchicalWindowTypeHandler (
        UiController controller)
    {

        super (controller);
        // The same controller is kept in hierarchyController, which createView reads for
        // windowHandlers; the inherited field receives it through super.
        hierarchyController=controller;
    }// AbstractHierarchicalWindowTypeHandler()
    // ===============================================




    //------------------------------------------------------
	//-----                  AbstractHierarchicalWindowTypeHandler.createView()                -----
	//------------------------------------------------------

    public ComboView createView(
        WindowObj destView,
        View2 insertAfter,
        ComboModel model)
    {

        // The combo is placed after insertAfter and takes the destination model's name and type,
        // so it is labelled as part of that window.
        ComboView result = new ComboView(insertAfter, model,
                destView.getModel().getName(),
                destView.getModel().getType());
        // addItem receives the controller's shared windowHandlers, so the new combo joins the
        // handler set the other windows use. The caller gets back the instance that was just
        // added.
        destView.addItem(hierarchyController.windowHandlers, result);

        return result;
    }// createView()
    // ===============================================




    //------------------------------------------------------
	//-----               AbstractHierarchicalWindowTypeHandler.handleEvent()                   -----
	//------------------------------------------------------

    public void handleEvent (
        ComboModel model,
        ViewNode node,
        PanelViewSource panel)
        throws DocException
    {

        // A panel of any other type is not converted: nothing is created, no exception is thrown,
        // and the call returns after the log entry.
        if ((panel instanceof WindowObj) && (panel != null))
            createComboView (model, node, (WindowObj)panel);
        else
            LogController.getInstance().log(
                    2,
                    "UiController.AbstractHierarchicalWindowTypeHandler.createComboView(): window is not of type WindowObj");
    }// handleEvent()
    // ===============================================




    //------------------------------------------------------
	//-----          AbstractHierarchicalWindowTypeHandler.createComboView()              -----
	//------------------------------------------------------

    public abstract void createComboView (
        ComboModel model,
        ViewNode node,
        WindowObj panel)
        throws DocException;
    // ===============================================




    //------------------------------------------------------
	//-----               AbstractHierarchicalWindowTypeHandler.handleView()                    -----
	//------------------------------------------------------

    public void handleView (
        ViewNode node,
        PanelViewSource panel)
        throws DocException
    {

        // Same check as in handleEvent. Only a WindowObj reaches displayPreviousView; anything
        // else is only logged.
        if ((panel instanceof WindowObj) && (panel != null))
            displayPreviousView (node, (WindowObj)panel);
        else
            LogController.getInstance().log(
                    2,
                    "UiController.AbstractHierarchicalWindowTypeHandler.displayPreviousView(): current window is not of type WindowObj");
    }// handleView()
    // ===============================================




    //------------------------------------------------------
	//-----          AbstractHierarchicalWindowTypeHandler.displayPreviousView()           -----
	//------------------------------------------------------

    public abstract void displayPreviousView(
        ViewNode node,
        WindowObj window)
        throws DocException;


	//-------------------------------------------------------
	//-----      AbstractHierarchicalWindowTypeHandler.hierarchyController       -----
	//-------------------------------------------------------

	public UiController hierarchyController;
	//============================================
}// AbstractHierarchicalWindowTypeHandler
// ===============================================
