/*
 * Creates and redisplays combo views inside dialog windows. createComboView copies the dialog,
 * returns to the main window, and resends the dialog's type. It then wraps every copied view in
 * the shared windowHandlers, inserts the combo after the last non-combo view, and displays the
 * copy. displayPreviousView flags the named view in data built from the dialog's model and runs
 * that data as a ReplaceWindowsElement through the controller.
 */
package app.ui2;

import app.docs.DocException;
import app.model.ComboModel;
import app.session.commands.ReplaceWindowsElement;
import app.window.DialogWindow;
import app.window.WindowData;
import app.window.WindowObj;
import ui3.ViewNode;
import view.model.AbstractView;
import view.model.ComboView;
import view.model.View2;

import java.util.Enumeration;

public class ComboViewTypeHandler extends AbstractHierarchicalWindowTypeHandler
{

    //------------------------------------------------------
	//-----                ComboViewTypeHandler.ComboViewTypeHandler()                 -----
	//------------------------------------------------------

    public ComboViewTypeHandler (UiController controller)
    {

        super (controller);
        comboController=controller;
    }// ComboViewTypeHandler()




    //------------------------------------------------------
	//-----                ComboViewTypeHandler.createComboView()                      -----
	//------------------------------------------------------

    public void createComboView (
        ComboModel model,
        ViewNode node,
        WindowObj panel)
        throws DocException
    {

        String id = model.getId();//the model passed to createView is looked up again by this id
        AbstractView anchor = null;

        // Only a DialogWindow panel is handled; any other WindowObj throws DocException code 20.
        if (panel instanceof DialogWindow){
            // A new DialogWindow is made from the panel, and the combo is added to that copy, not
            // to the panel.
            WindowObj dialog = new DialogWindow ((DialogWindow)panel);
            // The original panel's items are re-enabled before control moves to the main window.
            panel.setItemsEnabled (true);
            comboController.transitionToWindow (comboController.getMainWindow());
            comboController.sendToWindow (panel.getModel().getType(), comboController.windowHandlers);

            for (Enumeration iter=dialog.getModel().getViews().elements(); iter.hasMoreElements(); ){
                AbstractView section = (AbstractView)iter.nextElement();
                section.wrap (comboController.windowHandlers);
                // anchor ends as the last enumerated view whose name does not start with
                // "comboview", and the new combo follows it. If every view is a combo view, anchor
                // stays null.
                if (!section.getName().startsWith ("comboview"))
                    anchor = section;
            }// for

            ComboView combo = createView (dialog, anchor,
                        (ComboModel) comboController.windowHandlers.getPrimaryHandler().getModel(id));
            // createView only registers the combo. Flagging it and refreshing flag maps here puts
            // it into the dialog model before display.
            dialog.getModel().setFlagsForDuplicateViews (combo);
            dialog.getModel().updateFlagMaps();
            // The copy is displayed only after the combo is flagged and the flag maps are rebuilt.
            comboController.displayWindow (dialog);
        }// if
        else throw new DocException (20, "Window is of wrong type");
    }// createComboView()
    // ===============================================




    //------------------------------------------------------
	//-----                ComboViewTypeHandler.displayPreviousView()                  -----
	//------------------------------------------------------

    public void displayPreviousView (
        ViewNode node,
        WindowObj window)
        throws DocException
    {
        // The window must be a DialogWindow or this cast fails; its dialog name at index 0 picks
        // the view to flag.
        String name = ((DialogWindow)window).getDialogName(0);
        // The data is built from the window's current model and becomes the command's only child.
        WindowData result = new WindowData (window.getModel());
        result.setFlagsForDuplicateViews ((View2)result.getViews().get (name));
        ReplaceWindowsElement command = new ReplaceWindowsElement();
        command.addChild (result);
        // executeCommand runs the replace command through the controller.
        comboController.executeCommand (command);
    }// displayPreviousView()




	//------------------------------------------------------
	//-----                  ComboViewTypeHandler.comboController                          -----
	//------------------------------------------------------

    public UiController comboController;
	//============================================
}// ComboViewTypeHandler
// ===============================================
