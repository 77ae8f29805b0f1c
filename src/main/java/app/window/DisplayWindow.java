/*
 * Base for windows that lay their panes out on a native display. The constructor creates the
 * display for type 0 or 1, stores the platform's navigation bar height in a static shared by all
 * instances, and picks a PaneResizer for the device. Offset, layout and stack changes all go
 * through updatePaneFlags, which passes the pane flags and the requested sizes of panes 1 and 3 to
 * the resizer. On high-density devices a transition either adjusts the layout flags at once or
 * enables the backstack and defers the adjustment.
 */
package app.window;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.platform.PlatformFacade;
import app.window2.WindowHandler;
import ui3.WindowDisplay;
import view.model.View2;

import java.util.Hashtable;

public abstract class DisplayWindow extends WindowObj {
	/**
	 * Static, so every new DisplayWindow overwrites it for all instances; resetPaneIndex sets it
	 * back to 0.
	 */
	private static int currentPane = 0;
	private final boolean hasOverlay;
	private final PaneResizer resizer;
	
	public DisplayWindow(WindowData model, final boolean hasOverlay) {
		super(model, new WindowHandler(createDisplayWindow(model.getType())));
		this.hasOverlay = hasOverlay;
		currentPane = PlatformFacade.getNavBarHeight(getController());
		resizer = PaneResizerFactory.create(hasOverlay);
	}

	public static WindowDisplay createDisplayWindow(final int typeToCreate) {
		WindowDisplay window = null;
		switch (typeToCreate) {
		case 0:
		case 1:
			window = WindowWrapper.createWindowObject(typeToCreate);
			break;
		default:
			LogController
					.getInstance()
					.log(LogController.ERROR,
							"DisplayWindowObj.doCreateNuiWindow(): cannot handle this window type");
			break;
		}
		return window;
	}
	
	/**
	 * Uses the height of the view's layout as the requested pane size, or the shared currentPane
	 * value when the pane has no view.
	 */
	private int paneIndexOf(View2 panel) {
		return panel != null  ? panel.getLayoutA().getHeight() : getPaneIndex();
	}

	/**
	 * Only acts on high-density devices. Landscape calls applyFlagCondition four times and
	 * portrait calls applyFlag twice; either way the flag maps are rebuilt before the resizer
	 * refresh and applyItems run, since those read the result.
	 */
	private void adjustLayout(final boolean toLandscape) {
		if (DeviceInfo.isHighDensity()) {
			final WindowData model = getModel();
			if (model != null) {
				if (toLandscape) {
					model.applyFlagCondition(2, 2, 1);
					model.applyFlagCondition(2, 2, 2);
					model.applyFlagCondition(1, 2, 1);
					model.applyFlagCondition(1, 2, 2);	
				} else {
					model.applyFlag(2, 2);
					model.applyFlag(1, 2);
				}
				model.updateFlagMaps();
				resizer.refresh();
				applyItems(getModel().getViews(), null, 2);
			} else {
				LogController
				.getInstance()
				.log(LogController.ERROR,
						"DisplayWindowObj.doAdjustLayout(): cannot adjust the layout, window data is null");
			}
		}
	}
	
	public static void resetPaneIndex() {
		currentPane = 0;
	}
			
	public static int getPaneIndex() {
		return currentPane;
	}

	@Override
	public String getKey(final View2 view) {
		return view != null ? view.getTitle() : "invalid";
	}

	@Override
	public void onOffsetChanged(final int anticipated, final int current) {
		updatePaneFlags(getBackstackItems());
	}
	
	@Override
	public void onTransition(final int offset, final int requestedOrientation, final boolean removeOnPop, final int navigationFlags) {
		 
		if (DeviceInfo.isHighDensity()) {
			boolean toLandscape;
			
			// navigationFlags 1 forces landscape and 2 forces portrait; any other value lets
			// DeviceInfo decide from the offset and requested orientation.
			switch(navigationFlags) {
			case 1:
				toLandscape = true;
				break;
			case 2:
				toLandscape = false;
				break;
			default:
				toLandscape = DeviceInfo.isLandscape(offset, requestedOrientation);
				break;
			}

			// With removeOnPop the layout is adjusted now. Otherwise, only a plain change (flags
			// 0) enables the backstack and stores the offset for the deferred adjustment.
			if (removeOnPop) {
				adjustLayout(toLandscape);
				if (navigationFlags == 0) {
					this.setBackstackEnabled(false);
					LogController.getInstance().log(LogController.TRACE, "DisplayWindowObj.adjustLayout(): layout has been adjusted for reason \"orientaion change\", flag is bein reset");
				}
			} else {
				if (navigationFlags == 0) {
					this.setBackstackEnabled(true);
					LogController.getInstance().log(LogController.TRACE, "DisplayWindowObj.adjustLayout(): layout adjustment due to reason \"orientation change\" will be deferred");
					this.setOffset(offset, requestedOrientation);
				}
			}
		} else {
			// Lower-density devices skip layout adjustment and only store the offset when the
			// flags are 0.
			if (navigationFlags == 0) {
				this.setOffset(offset, requestedOrientation);
			}
		}
	}
	
	@Override
	public void onLayoutChanged(final Hashtable backstackItems) {
		updatePaneFlags(backstackItems);
	}
	
	public abstract void displayPaneView(int pane);

	public void updatePaneFlags(final Hashtable items) {
		// The entries for panes 1 and 3 give the two requested sizes; a missing entry falls back
		// to getPaneIndex().
		resizer.resize(getDisplay(), getPaneFlags(), paneIndexOf((View2) items.get(new Integer(1))), paneIndexOf((View2) items.get(new Integer(3))));
	}
}
