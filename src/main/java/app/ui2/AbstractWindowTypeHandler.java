/*
 * Base for per-window-type handlers. It keeps the controller and provides findSection, which finds
 * a window's view whose layout is the page that holds a given node.
 */
package app.ui2;

import app.platform.Util;
import app.window.WindowObj;
import ui3.HeaderScrollDisplay;
import ui3.ViewNode;
import view.model.View2;

import java.util.Enumeration;

public abstract class AbstractWindowTypeHandler
		implements WindowHandler
{

	//------------------------------------------------------
	//-----                AbstractWindowTypeHandler.AbstractWindowTypeHandler()                 -----
	//------------------------------------------------------

	public AbstractWindowTypeHandler (UiController controller)
    {

        this.controller = controller;
    }// AbstractWindowTypeHandler()




    //------------------------------------------------------
	//-----              AbstractWindowTypeHandler.findSection()                     -----
	//------------------------------------------------------

    // returns the last view of the window whose layout is the page of the given node
    public View2 findSection (
        WindowObj window,
        ViewNode edged)
    {

        // Util.findPage gives the page that holds the node; each view's layoutA is compared
        // against it with equals.
        HeaderScrollDisplay layout = Util.findPage (edged);
        View2 result = null;

        for (Enumeration iter=window.getModel().getViews().elements(); iter.hasMoreElements(); ){
            View2 section = (View2)iter.nextElement();
            if (section.getLayoutA().equals (layout))
                result = section;
        }// for

        // Null is returned when no view's layout equals the page.
        return result;
    }// findSection()
    // ===============================================




	//-----------------------------------------------------
	//-----               AbstractWindowTypeHandler.controller       -----
	//-----------------------------------------------------

    public UiController		controller;
	//============================================
}// AbstractWindowTypeHandler
// ===============================================
