/*
 * Base for pane layouts on a WindowDisplay. resize stores the requested sizes and then picks one
 * layout method from the pane flag value. The base layout methods log and move the panes that are
 * not shown off screen, to negative x or below the height. Subclasses set the bounds of the shown
 * panes first and then call up. Width and height start at 0 and are set by subclasses in
 * setPaneSizes.
 */
package app.window;

import app.controller.LogController;
import app.ios.ui.Styles;
import app.shell.EventDispatcher;
import ui3.WindowDisplay;

public abstract class PaneResizer {
	/**
	 * Width of the side column.
	 */
	public int paneSize = 0;
	public int height = 0;
	public int width = 0;
	public int sideSize = 0;
	public int bottomSize = 0;
	/**
	 * Fixed height used only for the panes moved off screen; the visible layouts use sideSize and
	 * bottomSize.
	 */
	public int navSize = 40;
	/**
	 * Replaced by hasOverlay in the constructor.
	 */
	public boolean sideBySide = true;
	
	public PaneResizer(final boolean hasOverlay) {
		sideBySide = hasOverlay;
		// paneSize comes from the shorter screen side and the display density. refresh() must run
		// after those change.
		paneSize = Styles.scaleSize(Math.min(EventDispatcher.screenWidth, EventDispatcher.screenHeight), EventDispatcher.dpi);
	}
	
	public void refresh() {
		paneSize = Styles.scaleSize(Math.min(EventDispatcher.screenWidth, EventDispatcher.screenHeight), EventDispatcher.dpi);
	}

	public void setMainPaneOnly(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPaneOnly(): displaying main pane only");
		// An x of -paneSize puts panes 1 and 2 just left of the screen, and pane 3 starts at
		// height+1, just below it.
		display.setPaneBounds(1, new int[]{-paneSize,height-navSize,paneSize, navSize});
		display.setPaneBounds(2, new int[]{-paneSize,0,paneSize, height-navSize});
		display.setPaneBounds(3, new int[]{0, height+1, width-paneSize, navSize});		
	}

	public void setPaneSizes(WindowDisplay display, int navRequest, int sideRequest) {
		// The nav request goes into sideSize and the side request into bottomSize. DisplayWindow
		// passes pane 1's request and then pane 3's, so sideSize sizes pane 1 and bottomSize sizes
		// pane 3.
		sideSize = navRequest;
		bottomSize = sideRequest;
	}
	
	public void resize(WindowDisplay display, int panes, int navRequestSize, int sideRequestSize)
	{
		// Runs first so that subclasses can read the current size before any layout method uses
		// it.
		setPaneSizes(display, navRequestSize, sideRequestSize);
		
		// A value of 0 is treated like PANE_0. A value that matches no constant changes no bounds
		// and only updates the stored sizes.
		if (panes == WindowObj.PANE_0 || panes == 0) {
			setMainPaneOnly(display);
		} else if (panes == WindowObj.PANE_01) {
			setMainPlusNav(display);
		} else if (panes == WindowObj.PANE_02) {
			setMainPlusSide(display);
		} else if (panes == WindowObj.PANE_012) {
			setMainPlusNavPlusSide(display);
		} else if (panes == WindowObj.PANE_03) {
			setMainPlusBot(display);
		} else if (panes == WindowObj.PANE_013) {
			setMainPlusNavPlusBot(display);
		} else if (panes == WindowObj.PANE_023) {
			setMainPlusSidePlusBot(display);
		} else if (panes == WindowObj.PANE_ALL) {
			setMainPlusNavPlusSidePlusBot(display);
		}
	}
	
	public void setMainPlusNav(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusNav(): displaing main and nav pane");
		display.setPaneBounds(2, new int[]{-paneSize,0,paneSize, height-navSize});
		display.setPaneBounds(3, new int[]{0, height+1, width, navSize});		
	}

	public void setMainPlusSide(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusSide(): displaying main and side pane");
		display.setPaneBounds(1, new int[]{0,height+1,paneSize, navSize});
		display.setPaneBounds(3, new int[]{paneSize,height+1,width-paneSize, navSize});	
	}

	/**
	 * Only logs; the subclass sets all the bounds for this layout.
	 */
	public void setMainPlusNavPlusSide(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusNavPlusSide(): displaying main, nav, and side pane");
	}

	public void setMainPlusBot(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusBot(): displaying main and bottom pane");
		display.setPaneBounds(2, new int[]{-paneSize,0,paneSize, height-navSize});	
		display.setPaneBounds(1, new int[]{-paneSize,height-navSize,paneSize, navSize});	
	}

	public void setMainPlusNavPlusBot(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusNavPlusBot(): displaying main, nav, and bottom pane");
		display.setPaneBounds(2, new int[]{-paneSize,0,paneSize, height-navSize});	
	}

	public void setMainPlusSidePlusBot(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusSidePlusBot(): displaying main, side, and bottom pane");
		display.setPaneBounds(1, new int[]{0,height+1,paneSize, navSize});	
	}
	
	/**
	 * Only logs; the subclass sets all the bounds for this layout.
	 */
	public void setMainPlusNavPlusSidePlusBot(WindowDisplay display) {
		LogController.getInstance().log(LogController.TRACE, "PaneResizerFactory.AbstractPaneResizer.setMainPlusNavPlusSidePlusBot(): displaying main, nav, side, and bottom pane");
	
	}
}
