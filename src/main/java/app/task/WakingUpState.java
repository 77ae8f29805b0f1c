/*
 * A wake-up is already under way, so a further run request only repeats notifyAll on taskMutex and
 * leaves the state unchanged.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

public class WakingUpState implements TaskRunnerState {
	
	@Override
	public void run(AbstractTaskRunner taskRunner) {
		LogController.getInstance().log(7, "AbstractTaskRunner.WakingUpState.run(): run called");
		synchronized(taskRunner.taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.WakingUpState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex', going to do 'notifyAll'");
			taskRunner.taskMutex.notifyAll();
		}
	}

}
