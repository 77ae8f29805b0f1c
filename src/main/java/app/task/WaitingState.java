/*
 * Wakes an idle runner: under taskMutex it switches the state to wakingUpState and then notifies
 * all waiters, so a thread waiting on the mutex sees the new state when it gets the lock back.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

public class WaitingState implements TaskRunnerState {

	@Override
	public void run(AbstractTaskRunner taskRunner) {
		LogController.getInstance().log(7, "AbstractTaskRunner.WaitingState.run(): run ");
		synchronized(taskRunner.taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.WaitingState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex'");												
			taskRunner.state = taskRunner.wakingUpState;
			
			LogController.getInstance().log(LogController.TRACE, "AbstractTaskRunner.WaitingState.run(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' going to do 'notifyAll'");
			taskRunner.taskMutex.notifyAll();
		}
	}

}
