/*
 * Fires once on the timer thread, notifies every listener in the controller's static list and then
 * has the controller release its timer.
 */
package app.archive;

import java.util.Enumeration;
import java.util.TimerTask;

public class ArchiveProgressTimerTask extends TimerTask {
	public ArchiveProgressTimerTask(ArchiveProgressController controller2) {
		controller = controller2;
	}

	@Override
	public void run() {
		// The value passed is always 1 and does not come from the command's progress value.
		for (Enumeration listeners = ArchiveProgressController.listeners.elements(); listeners.hasMoreElements();) {
			((ArchiveProgressListener) listeners.nextElement()).onProgress(1);
		}

		// Runs after all listeners return, so a listener that throws leaves the timer uncleared.
		controller.stopTimer();
	}

	public ArchiveProgressController controller;
}
