/*
 * While the worker is running, a run request only wakes every thread waiting on taskMutex and
 * leaves the state unchanged.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

public class RunningState implements TaskRunnerState {
	
	@Override
	public void run(AbstractTaskRunner taskRunner) {
		LogController.getInstance().log(7, "AbstractTaskRunner.RunningState.run(): run called");
		synchronized(taskRunner.taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.RunningState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex', going to do 'notifyAll'");
			taskRunner.taskMutex.notifyAll();
		}
	}

}
