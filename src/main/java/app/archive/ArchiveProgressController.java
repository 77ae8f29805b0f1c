/*
 * Runs a one-shot delay for each "archiveprogress" command and, when it elapses, tells every
 * registered listener through ArchiveProgressTimerTask. Listeners live in a static vector, so they
 * are shared by every controller instance and read directly by the timer task. Each new command
 * cancels the running timer before scheduling a fresh one, so only the newest delay ever fires.
 * The task calls stopTimer back on its owner after notifying, which leaves timer and timerTask
 * null until the next command.
 */
package app.archive;

import app.controller.LogController;
import app.controller.RequestHandler;
import app.session.commands.ArchiveProgressElement;
import app.session.commands.NamedElement;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ArchiveProgressController implements RequestHandler {
	@Override
	public void executeCommand(NamedElement element) {
		// Any other element name only logs an error; no timer is touched.
		if (element.getName().equals("archiveprogress")) {
			// Cancelling first keeps two pending delays from both firing for back-to-back
			// commands.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

			timer = new Timer();
			timerTask = new ArchiveProgressTimerTask(this);
			pending = false;
			// Timer.schedule takes the delay in milliseconds, so the element's progress value is
			// used as that delay, not as a percentage.
			timer.schedule(timerTask, ((ArchiveProgressElement) element).getProgress());
			LogController.getInstance().log(LogController.TRACE, "ArchiveProgressController.executeCommand(): timer task scheduled");
		} else {
			LogController.getInstance().log(LogController.ERROR, "No Controller found for the ArchiveProgress command");
		}
	}

	public void addListener(ArchiveProgressListener listener) {
		listeners.addElement(listener);
	}

	public void removeListener(ArchiveProgressListener listener) {
		if (listeners != null) {
			listeners.removeElement(listener);
		}
	}

	public void reset() {
		// Clears the static list, which also drops listeners added through any other instance.
		listeners.removeAllElements();
		stopTimer();
	}

	/**
	 * Package-private so the timer task can release both objects once it has fired; calling it
	 * again is harmless because each field is null-checked.
	 */
	void stopTimer() {
		if (null != timerTask) {
			timerTask.cancel();
			timerTask = null;
		}

		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	boolean pending = false;
	static final Vector listeners = new Vector();
	Timer timer;
	TimerTask timerTask = null;
}
