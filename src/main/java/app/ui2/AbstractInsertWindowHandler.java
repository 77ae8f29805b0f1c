/*
 * Holds the shared steps for commands that insert or replace windows. prepare adds the main
 * window's pane item 1 to type-0 data, and accumulate wraps each new data object into the running
 * handler set. Two helpers install the result: doReplaceSingleWindow builds a whole window and
 * then re-attaches it according to its type, while doReplaceView merges incoming views into the
 * registered window of the same type. Both helpers look up windows in the controller's windows
 * table under the name windowNames gives for the data's type, and both use the shared
 * windowHandlers.
 */
package app.ui2;

import app.controller.LogController;
import app.docs.DocException;
import app.window.WindowData;
import app.window.WindowObj;
import view.model.StandardView;
import view.model.View2;

import java.util.Enumeration;

public abstract class AbstractInsertWindowHandler extends AbstractWindowCommandHandler
{


	//------------------------------------------------------
	//-----                 AbstractInsertWindowHandler.AbstractInsertWindowHandler()              -----
	//------------------------------------------------------

	public AbstractInsertWindowHandler (UiController controller)
    {

        super (controller);
        // insertController holds the same controller as the inherited controller field and is what
        // the helper methods read.
        insertController=controller;
    }//AbstractInsertWindowHandler()
	// ================================================




   	//------------------------------------------------------
	//-----            AbstractInsertWindowHandler.prepare()                   -----
	//------------------------------------------------------

	public WindowData prepare (WindowData view)
    {

        // Type 0 is treated as the main window. Its data gets the main window's pane item 1, cast
        // to StandardView, before a window is built from it.
        if (view.getType() == 0)
            view.addView ((StandardView)insertController.getMainWindow().getPaneItem (1));

        return view;
	}// prepare()
	// ================================================




    //------------------------------------------------------
	//-----          AbstractInsertWindowHandler.accumulate()                     -----
	//------------------------------------------------------

    public ViewHandlers accumulate(
        WindowObj window,
        WindowData view,
        ViewHandlers handlers)
        throws DocException
    {

        // The set that wrapAll returns is handed back, and execute keeps that returned set rather
        // than the one passed in.
        return WindowObj.wrapAll(handlers, view);
    }// accumulate()
    // ================================================




    //------------------------------------------------------
	//-----            AbstractInsertWindowHandler.doReplaceSingleWindow()            -----
	//------------------------------------------------------

    public void doReplaceSingleWindow(
        WindowObj newWin,
        WindowData winData,
        int opType)
    {

        // The registered window for this type is read before createView runs, so oldWin reflects
        // the state before the replacement and may be null.
        WindowObj oldWin = (WindowObj)insertController.windows.get(insertController.windowNames[winData.getType()]);
        // The same winData is passed as both data arguments of createView; the switch below still
        // branches on winData's type.
        WindowData vData = insertController.createView(newWin, winData, winData, opType);

        switch(winData.getType())
        {
            case	0 :
                // For the main window, the built data attaches itself to the shared
                // windowHandlers.
                vData.attach (insertController.windowHandlers);
                break;
            // Types 1 and 2 are resent only when a window of that type was already registered; a
            // window seen for the first time is just displayed below.
            case 1:
            case 2:
                if (oldWin != null)
                    insertController.sendToWindow (vData.getType(), insertController.windowHandlers);
                break;
            // Type 3 is only logged at level 8. No replacement step runs, but displayWindow still
            // follows.
            case 3:
                LogController.getInstance().log(
                        8,
                        "UiController.InsertWinHandler.doReplaceSingleWindow(): replacing error dialog is not yet implemented");
                break;
            // Any other type is logged with its value; type 5, for example, gives "unknown window
            // type 5". The window is still displayed.
            default:
                LogController.getInstance().log(
                        2,
                        "UiController.InsertWinHandler.doReplaceSingleWindow(): unknown window type "
                                        +	winData.getType());
        }// switch

        // This runs for every type, unknown ones included, after the type-specific step.
        insertController.displayWindow(newWin);
	}// doReplaceSingleWindow()
	//-------------------------------------------------







    //------------------------------------------------------
	//-----                AbstractInsertWindowHandler.doReplaceView()                 -----
	//------------------------------------------------------

    public void doReplaceView(
        WindowObj window,
        WindowData data,
        int opType)
    {

        // tempModel collects the kept local views and then the incoming ones, and it becomes the
        // data that createView builds from.
        WindowData	tempModel = new WindowData();
        // This is the registered window for the data's type; the replacement goes ahead only when
        // it equals the window passed in.
        WindowObj localWindow =
                (WindowObj)insertController.windows.get(insertController.windowNames[data.getType()]);
        WindowData windowModel = localWindow.getModel();

        if (localWindow.equals(window)){
            // Every local view is hidden in both branches below; only the kept ones are also
            // copied into tempModel under their names.
            for (Enumeration eltsLocal=localWindow.getModel().getViews().elements(); eltsLocal.hasMoreElements(); ){
                View2 eltLocal = (View2) eltsLocal.nextElement();
                boolean isIn = true;

                // a local view is kept unless an input view takes its position or replaces it by name with another layout
                for(Enumeration eltsInput=data.getViews().elements(); isIn && eltsInput.hasMoreElements(); ){
                    View2 eltInput = (View2) eltsInput.nextElement();
                    // Example: an input view with the same height that is invisible sets isIn to
                    // false. An input with a different height, or one that is visible, leaves it
                    // true at this step.
                    isIn = ((eltInput.getHeight() != eltLocal.getHeight()) || (eltInput.isVisible()));
                    // A same-named input whose layout nodeId differs also clears isIn; a different
                    // name or an equal nodeId keeps it.
                    isIn = (isIn && ((!eltInput.getName().equals(eltLocal.getName())) || (eltInput.getLayoutA().nodeId == eltLocal.getLayoutA().nodeId)));
                }// for

                if(isIn){
                    eltLocal.setVisible(false);
                    tempModel.getViews().put(eltLocal.getName(), eltLocal);
                }
                else
                    eltLocal.setVisible(false);
            }// for

            // Views copied into tempModel are taken out of the window's own model, in a separate
            // pass after the scan has finished.
            for (Enumeration eltsTemp=tempModel.getViews().keys(); eltsTemp.hasMoreElements();){
                String eltTemp = (String) eltsTemp.nextElement();
                windowModel.getViews().remove(eltTemp);
            }// for

            // Incoming views are added after the kept ones, so an input view with a kept view's
            // name replaces it in tempModel.
            for (Enumeration eltsInput=data.getViews().elements(); eltsInput.hasMoreElements();){
                View2 eltInput = (View2) eltsInput.nextElement();
                tempModel.getViews().put(eltInput.getName(), eltInput);
                tempModel.setFlagsForDuplicateViews(eltInput);
            }// for

            // Flag maps are rebuilt once, after all views are in place.
            tempModel.updateFlagMaps();
            // The local window is built from tempModel, with data as the incoming data. Its model
            // is then attached to the shared windowHandlers.
            insertController.createView(localWindow, tempModel, data, opType);
            windowModel.attach(insertController.windowHandlers);
        }
        else
            LogController.getInstance().log(
                    2,
                    "UiController.InsertWinHandler.doReplaceView(): windows are not identiacl");
	}// doReplaceView()
	// ================================================




   	//------------------------------------------------------
	//-----            AbstractInsertWindowHandler.insertController                   -----
	//------------------------------------------------------

   public UiController insertController;
	//=============================================
}// AbstractInsertWindowHandler
// ================================================
