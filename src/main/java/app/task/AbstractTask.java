/*
 * Keeps a task's cancelled flag behind a private lock, so threads setting and reading it agree,
 * and logs every change at trace level.
 */
package app.task;

import app.controller.LogController;

public abstract class AbstractTask implements Task {

	private boolean cancelled = false;

	private final Object lock = new Object();

	public void setCancelled(boolean status) {
		synchronized(lock) {
			cancelled = status;
			String cancelledStatus = (cancelled) ? "" : "not";
			LogController.getInstance().log(LogController.TRACE,
					"AbstractTask.setCancelled(): task " + this.getClass().getName() + " has been set to " + cancelledStatus + " cancelled");
		}
	}

	@Override
	public boolean isCancelled() {
		synchronized(lock) {
			return cancelled;
		}
	}
}
