/*
 * PaneResizer that reads height and width from the display on each resize and sets explicit bounds
 * for the panes it shows, then calls the base method to move the remaining panes off screen. Each
 * bounds array is x, y, width, height. Every layout sets pane 0, the main pane, plus pane 1, 2 or
 * 3 in the order its name lists nav, side and bottom.
 */
package app.window;

import ui3.WindowDisplay;

public class DynamicPaneResizer extends PaneResizer {

	public DynamicPaneResizer(final boolean hasOverlay) {
		super(hasOverlay);
	}

	@Override
	public void setMainPaneOnly(WindowDisplay display) {
		display.setPaneBounds(0, new int[]{0,0,width,height});	
		super.setMainPaneOnly(display);
	}

	@Override
	public void setPaneSizes(WindowDisplay display, int navRequest, int sideRequest) {
		// These must be set before super.setPaneSizes. resize calls setPaneSizes before any layout
		// method, so every layout below sees the current dimensions.
		height = display.getHeight();
		width = display.computeWidth();
		super.setPaneSizes(display, navRequest, sideRequest);
	}
	
	@Override
	public void setMainPlusNav(WindowDisplay display) {
		// sideSize holds pane 1's request. For example, height 800 and sideSize 60 give main
		// {0,0,w,740} and pane 1 {0,740,w,60} along the bottom.
		display.setPaneBounds(0, new int[] {0, 0, width, height - sideSize});
		display.setPaneBounds(1, new int[] {0, height - sideSize, width, sideSize});	
		super.setMainPlusNav(display);
	}

	@Override
	public void setMainPlusSide(WindowDisplay display) {
		// paneSize is the side column's width and main takes the rest to its right; for example,
		// width 1280 and paneSize 320 give main {320,0,960,h}.
		display.setPaneBounds(0, new int[]{paneSize, 0, width-paneSize, height});
		display.setPaneBounds(2, new int[]{0,0,paneSize, height});
		super.setMainPlusSide(display);
	}

	@Override
	public void setMainPlusNavPlusSide(WindowDisplay display) {
		display.setPaneBounds(2, new int[]{0,0,paneSize, height-sideSize});
		// Pane 3 starts at height+1, just below the visible area.
		display.setPaneBounds(3, new int[]{0,height+1,width, sideSize});
		// sideBySide, taken from hasOverlay, decides the layout. When true, pane 1 spans the full
		// width under both columns. When false, pane 1 is only as wide as the side column and main
		// keeps full height.
		if(sideBySide) {
			display.setPaneBounds(0, new int[]{paneSize,0,width-paneSize, height-sideSize});
			display.setPaneBounds(1, new int[]{0,height-sideSize, width, sideSize});
		} else {
			display.setPaneBounds(0, new int[]{paneSize,0,width-paneSize, height});
			display.setPaneBounds(1, new int[]{0,height-sideSize, paneSize, sideSize});
		}
		super.setMainPlusNavPlusSide(display);
	}

	@Override
	public void setMainPlusBot(WindowDisplay display) {
		display.setPaneBounds(3, new int[]{0,height-bottomSize, width, bottomSize});
		display.setPaneBounds(0, new int[]{0,0,width, height-bottomSize});	
		super.setMainPlusBot(display);
	}

	@Override
	public void setMainPlusNavPlusBot(WindowDisplay display) {
		// Panes stack from the bottom: pane 1 last, pane 3 above it, and main fills the rest. For
		// example, height 800, bottomSize 100 and sideSize 60 put pane 3 at y 640 and give main a
		// height of 640.
		display.setPaneBounds(3, new int[]{0,height-bottomSize-sideSize, width, bottomSize});
		display.setPaneBounds(0,new int[]{0,0,width, height-sideSize - bottomSize});
		display.setPaneBounds(1, new int[]{0,height-sideSize,width, sideSize});
		super.setMainPlusNavPlusBot(display);
	}

	@Override
	public void setMainPlusSidePlusBot(WindowDisplay display) {
		display.setPaneBounds(0, new int[]{paneSize,0,width-paneSize, height-bottomSize});
		display.setPaneBounds(2, new int[]{0,0,paneSize, height});
	
		display.setPaneBounds(3, new int[]{paneSize,height-bottomSize, width-paneSize,bottomSize});
		super.setMainPlusSidePlusBot(display);
	}

	@Override
	public void setMainPlusNavPlusSidePlusBot(WindowDisplay display) {
		display.setPaneBounds(2, new int[]{0,0,paneSize, height-sideSize});
		if(sideBySide) {
			display.setPaneBounds(3, new int[]{paneSize,height-bottomSize-sideSize, width-paneSize,bottomSize});
			display.setPaneBounds(0,new int[]{paneSize,0,width-paneSize, height-sideSize - bottomSize});
			display.setPaneBounds(1, new int[]{0,height-sideSize,width, sideSize});
		} else {
			display.setPaneBounds(3, new int[]{paneSize,height-bottomSize, width-paneSize,bottomSize});
			display.setPaneBounds(0,new int[]{paneSize,0,width-paneSize, height-bottomSize});
			display.setPaneBounds(1, new int[]{0,height-sideSize,paneSize, sideSize});
		
		}
		super.setMainPlusNavPlusSidePlusBot(display);
	}
}
