/*
 * PaneResizer that takes its size from DisplayScreen's static screen dimensions rather than from
 * the display, and places the nav pane by orientation. Only the main-only and main-plus-nav
 * layouts set their own bounds; the other layouts use the base class.
 */
package app.window;

import app.game.DisplayScreen;
import ui3.WindowDisplay;

public class FixedPaneResizer extends PaneResizer {

	public FixedPaneResizer(final boolean hasOverlay) {
		super(hasOverlay);
	}
	
	@Override
	public void setMainPaneOnly(WindowDisplay display) {
		display.setPaneBounds(0, new int[]{0,0,width,height});	
		super.setMainPaneOnly(display);
	}

	@Override
	public void setPaneSizes(WindowDisplay display, int navRequest, int sideRequest) {
		height = DisplayScreen.screenHeight;
		width = DisplayScreen.screenWidth;
		super.setPaneSizes(display, navRequest, sideRequest);
	}

	@Override
	public void setMainPlusNav(WindowDisplay display) {
		// In portrait, pane 1 sits under main across the full width. In landscape, it becomes a
		// column sideSize wide on the right edge.
		if (height > width) {
			display.setPaneBounds(0, new int[] {0, 0, width, height - sideSize});
			display.setPaneBounds(1, new int[] {0, height - sideSize, width, sideSize});	
		} else {
			display.setPaneBounds(0, new int[] {0, 0, width - sideSize, height});	
			display.setPaneBounds(1, new int[] {width - sideSize, 0, sideSize, height});
		}
		super.setMainPlusNav(display);
	}
	
}
