/*
 * Display window that calls the appbar's display method before updating pane flags on each stack
 * change. It can also move a pane's top view into the backstack and apply it again.
 */
package app.window;

import app.controller.LogController;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;

public class MainWindow extends DisplayWindow {
	private final AppbarController appbar;
	
	public MainWindow(final WindowData model, final boolean hasOverlay) {
		super(model, hasOverlay);
		this.appbar = new AppbarController();
	}

	@Override
	public void onStackChanged(Hashtable topItems) {
		displayAppbar();
		updatePaneFlags(topItems);
	}
	
	/**
	 * Replaces the pane's backstack entry with its top view, refreshes duplicate-view flags for
	 * every backstack view, rebuilds the flag maps, then applies items with mode 0. A pane with no
	 * top view is only logged.
	 */
	@Override
	public void displayPaneView(int pane) {
		Integer index = new Integer(pane);
		Hashtable top = getTopItems();
		View2 view = (View2)top.get(index);
		Hashtable items = getBackstackItems();
		if(view != null) {
			items.remove(index);
			items.put(index, top.get(index));
			
			// refresh the flags for every view now in the backstack
			for (Enumeration e = items.elements(); e.hasMoreElements() ;) {
				getModel().setFlagsForDuplicateViews((View2) e.nextElement());
			}
			getModel().updateFlagMaps();
			
			applyItems(items, null, 0);
		} else {
			LogController.getInstance().log(LogController.TRACE, "MainWindowObj.displayPreviousViewForPane(): Cannot display previous view, previous view is null");
		}
	}
	
	public void hideAppbar() {
		appbar.hideAppbar();
	}
	
	public void displayAppbar() {
		appbar.displayAppbar();
	}

}
