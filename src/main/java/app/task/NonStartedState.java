/*
 * Performs the first start: under taskMutex it moves the runner to startingState, then starts
 * workerThread outside the lock. The state changes first, so a second run call reaches
 * StartingState and does not call start again.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

public class NonStartedState implements TaskRunnerState {
	
	@Override
	public void run(AbstractTaskRunner taskRunner) {
		synchronized(taskRunner.taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.NonStartedState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex'");
			taskRunner.state = taskRunner.startingState;			
			LogController.getInstance().log(7, "AbstractTaskRunner.NonStartedState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' releasing 'taskMutex'");
		}
		taskRunner.workerThread.start();
		LogController.getInstance().log(7, "AbstractTaskRunner.NonStartedState.run(): workerthread started");
	}

}
