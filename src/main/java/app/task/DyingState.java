/*
 * Refuses any further start request once the runner is dying and logs it as an error.
 */
package app.task;

import app.controller.LogController;

public class DyingState implements TaskRunnerState {
	
	@Override
	public void run(AbstractTaskRunner taskRunner) {
		LogController.getInstance().log(LogController.ERROR, "Start called while thread is dying.");
	}

}
