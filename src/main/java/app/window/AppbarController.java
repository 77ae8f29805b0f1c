/*
 * Gives a window object hide and display calls for the appbar; in the code shown, each call only
 * writes a trace log entry.
 */
package app.window;

import app.controller.LogController;

public class AppbarController {
	
	public void hideAppbar() {
		LogController.getInstance().log(LogController.TRACE, "AppbarVisibilityController.hideAppbar(): Native code injection failed. We are in original file.");
	}
	
	public void displayAppbar() {
		LogController.getInstance().log(LogController.TRACE, "AppbarVisibilityController.displayAppbar(): Native code injection failed. We are in original file.");
	}
}
