/*
 * While the worker thread is starting, a run request only notifies all waiters on taskMutex and
 * leaves the state as startingState.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

public class StartingState implements TaskRunnerState {

	@Override
	public void run(AbstractTaskRunner taskRunner) {
		LogController.getInstance().log(7, "AbstractTaskRunner.StartingState.run(): run called");
		synchronized(taskRunner.taskMutex) {
			
			LogController.getInstance().log(7, "AbstractTaskRunner.StartingState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex', going to do 'notifyAll'");
			taskRunner.taskMutex.notifyAll();
		}
	}

}
