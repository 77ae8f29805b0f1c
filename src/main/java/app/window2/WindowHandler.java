package app.window2;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.platform.Util;
import ui3.HeaderScrollDisplay;
import ui3.ViewNode;
import ui3.WindowDisplay;

import java.util.Hashtable;

/**
 * Wraps a non-null window and tracks at most one shown view per content pane id.
 */
public class WindowHandler {

	private final WindowDisplay window;
	
	// views currently shown in the window, by content pane id
	private final Hashtable viewsById = new Hashtable();

	public WindowHandler(WindowDisplay window) {
		super();
		if(window == null) {
			throw new NullPointerException("Window is null. This is not permitted.");
		}
		this.window = window;
	}
	
	public void releaseWindow() {
		Util.relinkChildren(window);
	}

	/**
	 * Force the transition from the current view to the specified view.
	 * Copes with all eventualities (such as when no view is shown yet, no view is requested to be shown, etc.)
	 * @param view
	 */
	public void transitionToView(HeaderScrollDisplay view, int showDirection, int contentPaneId) {
		HeaderScrollDisplay existingView = (HeaderScrollDisplay)viewsById.get(new Integer(contentPaneId));
		// no change?
		boolean controlChange = false;
		// Both null, or views with equal nodeId, count as no change. Two different objects with
		// the same nodeId are therefore treated as the same view.
		if((existingView == null && view == null) || (existingView != null && view != null && existingView.nodeId == view.nodeId))
			  controlChange = true;
		if(!controlChange) {
			// transition, animate or hide existing pane
			if(existingView != null) {
				// Only on touch platforms without high density, pane 1 is removed before the
				// transition.
				if(!DeviceInfo.isHighDensity() && DeviceInfo.isTouchPlatform() && contentPaneId == 1) {
					window.removeAt(contentPaneId);
				}
				window.transitionPane(existingView, showDirection, contentPaneId);
				// The mapping is dropped even when no new view follows, so passing a null view
				// clears the pane.
				viewsById.remove(new Integer(contentPaneId));
				LogController.getInstance().log(LogController.TRACE,
						"WindowHandler.transitionToView(): transitioned from view " + existingView.nodeId);
			}
			// transition to new view
			if(view != null) {
				// add the pane if necessary
				int idx = window.indexOf((ViewNode) view);
				// The view is added only when it is not already a child, so repeated transitions
				// never add it twice.
				if(idx == -1) {
					window.addChild(view);
					LogController.getInstance().log(LogController.TRACE,
							"WindowHandler.transitionToView(): added view with id " + view.nodeId + " to window with id " + window.nodeId);
				}
				// now show the pane
				window.showPaneAt(view, showDirection, contentPaneId);
				// Recorded so that the next call can transition away from this view.
				viewsById.put(new Integer(contentPaneId), view);
				LogController.getInstance().log(LogController.TRACE,
						"WindowHandler.transitionToView(): transitioned to view " + view.nodeId);
			}
		}
	}

	/**
	 * @return the window
	 */
	public WindowDisplay getWindow() {
		return window;
	}
}
