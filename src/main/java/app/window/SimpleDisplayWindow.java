/*
 * Display window that only updates pane flags on stack changes and does nothing when asked to
 * display a pane view.
 */
package app.window;

import java.util.Hashtable;

public class SimpleDisplayWindow extends DisplayWindow {

	public SimpleDisplayWindow(WindowData model, final boolean hasOverlay) {
		super(model, hasOverlay);
	}
		
	@Override
	public void onStackChanged(Hashtable items) {
		updatePaneFlags(items);
	}
	
	@Override
	public void displayPaneView(int pane) {
	};
}
