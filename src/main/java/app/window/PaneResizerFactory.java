/*
 * Chooses the resizer: platform codes 3 and 4 get DynamicPaneResizer on high-density devices and
 * FixedPaneResizer otherwise, and every other platform gets DynamicPaneResizer.
 */
package app.window;

import app.controller.DeviceInfo;

public class PaneResizerFactory {
	
	public static PaneResizer create(final boolean hasOverlay) {
		PaneResizer resizer = null;
		switch (DeviceInfo.getPlatformCode()) {
		case 3:
		case 4:
			if (DeviceInfo.isHighDensity()) {
				resizer = new DynamicPaneResizer(hasOverlay);
			} else {
				resizer = new FixedPaneResizer(hasOverlay);
			}
			break;
		default:
			resizer = new DynamicPaneResizer(hasOverlay);
			break;
		}
		return resizer;
	}

}
