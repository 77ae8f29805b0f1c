/*
 * Runs queued tasks on a single worker thread, with the runner's behaviour delegated to state
 * objects that react to run(this). taskMutex guards taskList and state, and the constructor,
 * addTask and setEnabled call state.run so the current state can start the thread or notify
 * waiters on taskMutex. Separate locks guard the enabled and interrupted flags. kill cancels the
 * pending tasks, switches to dyingState, interrupts the worker and joins it, and afterwards leaves
 * worker and workerThread null.
 */
package app.task;

import app.controller.FileTransferResetException;
import app.controller.LogController;
import app.linkedlist.ObjectList;
import app.platform.Util;

import java.util.Enumeration;

public abstract class AbstractTaskRunner implements TaskRunner {
	/**
	 * Lock guarding the task list and the state of the task runner.
	 * It is notified whenever a task is added or the state changes.
	 */
	final Object taskMutex = new Object();

	final Object monitor = new Object();

	/**
	 * One instance per state; transitions assign one of these to state, and isIdle, isRunning and
	 * isDying compare them by identity.
	 */
	final TaskRunnerState nonStartedState = new NonStartedState();
	final TaskRunnerState startingState = new StartingState();
	final TaskRunnerState runningState = new RunningState();
	final TaskRunnerState waitingState = new WaitingState();
	final TaskRunnerState wakingUpState = new WakingUpState();
	final TaskRunnerState dyingState = new DyingState();

	TaskRunnerState state = nonStartedState;

	/**
	 * The runnable which performs the work for the tasks.
	 */
	Runnable worker;

	/**
	 * The thread in which the worker runs.
	 */
	Thread workerThread;

	/**
	 * Flag used to indicate that the 'worker' work is interrupted.
	 */
	boolean interrupted = false;

	final Object interruptedLock = new Object();

	boolean enabled = true;

	final Object enabledLock = new Object();

	/**
	 * Pending tasks, accessed under taskMutex.
	 */
	final ObjectList taskList;

	public AbstractTaskRunner(ObjectList taskList) {
		this.worker = new TaskRunnerWorkerThread(this);
		this.workerThread = new Thread(worker);
		this.taskList = taskList;
		// state starts as nonStartedState, whose run moves to startingState and starts
		// workerThread, so the worker runs from construction on.
		state.run(this);
	}

	@Override
	public void dispose() throws FileTransferResetException {
		try {
			kill();
		} catch (TaskException te) {
			throw new FileTransferResetException(32, "Exception while killing the workerthread.",te);
		}
		LogController.getInstance().log(7, "AbstractTaskRunner.dispose(): finished");
	}

	@Override
	public void setPoolSize(int poolSize) {
		// The value goes straight to Thread.setPriority, so it must lie between
		// Thread.MIN_PRIORITY and Thread.MAX_PRIORITY, or an IllegalArgumentException is thrown.
		workerThread.setPriority(poolSize);
	}

	@Override
	public void addTask(Task task) {
		// put the task into the task list
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.addTask(): '" + Util.currentThreadName() + "' acquired 'taskMutex'");
			// A task already in the list or already held by the worker is not added a second time.
			if (isScheduled(task)) {
				LogController.getInstance().log(7, "AbstractTaskRunner.addTask(): '" + Util.currentThreadName() + "' " + task.getClass() + " has been acheduled already, did not schedule it again");
			} else {
				taskList.add(task);
				LogController.getInstance().log(7, "AbstractTaskRunner.addTask(): '" + Util.currentThreadName() + "' " + task.getClass() + " scheduled");
			}
			// Runs whatever state is current in either case: WaitingState switches to
			// wakingUpState and notifies, and the other live states only call notifyAll.
			state.run(this);
			LogController.getInstance().log(7, "AbstractTaskRunner.addTask(): '" + Util.currentThreadName() + "' releasing 'taskMutex'");
		}
	}

	@Override
	public void setEnabled(boolean flag) {
		synchronized(enabledLock) {
			enabled = flag;
		}
		// Only enabling triggers the state; disabling just sets the flag.
		if (flag) {
			state.run(this);
		}
	}

	@Override
	public void reset() throws TaskException {
		LogController.getInstance().log(7, "TaskRunner.reset(): '" + Util.currentThreadName() + "' resetting the task runner");
		// Pending tasks are cancelled and disposed first, then the worker's current task is
		// cancelled, and re-enabling wakes the runner through state.run.
		clearTaskList();

		// reset the current worker task
		((TaskRunnerWorkerThread)worker).cancelCurrentTask();

		setEnabled(true);

		LogController.getInstance().log(7, "TaskRunner.reset(): '" + Util.currentThreadName() + "' task runner reset");
	}

	void setInterrupted(boolean flag) {
		synchronized(interruptedLock) {
			interrupted = flag;
			LogController.getInstance().log(LogController.TRACE, "AbstractTaskRunner.setInterrupted(): called with " + flag);
		}
	}

	boolean isScheduled(Task task) {
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.isScheduled(): " + System.currentTimeMillis()+ "'" + Util.currentThreadName() + "' acquired 'taskMutex'");
			// taskMutex is reentrant, so addTask can call this while it already holds the lock.
			boolean scheduled = taskList.contains(task) || ((TaskRunnerWorkerThread)worker).isScheduled(task);
			LogController.getInstance().log(7, "AbstractTaskRunner.isScheduled(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' releasing 'taskMutex'");
			return scheduled;
		}
	}

	@Override
	public void suspend() throws TaskException {
		// reset the current worker task
		((TaskRunnerWorkerThread)worker).cancelCurrentTask();

		// Unlike reset, pending tasks stay in the list.
		setEnabled(false);

		LogController.getInstance().log(7, "AbstractTaskRunner.suspend(): '" + Util.currentThreadName() + "' thread temporarily stopped");
	}

	void kill() throws TaskException {
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.kill(): '" + Util.currentThreadName() + "' acquired 'taskMutex'");
			// Clearing, cancelling and the switch to dyingState all happen in a single hold of
			// taskMutex, so addTask cannot interleave between them.
			clearTaskList();
			// cancel the current task
			((TaskRunnerWorkerThread)worker).cancelCurrentTask();
			state = dyingState;
			LogController.getInstance().log(7, "AbstractTaskRunner.kill(): '" + Util.currentThreadName() + "' dying");

			// then notify the threads waiting on the task mutex
			LogController.getInstance().log(7, "AbstractTaskRunner.kill(): '" + Util.currentThreadName() + "' going to do 'notifyAll()'");
			taskMutex.notifyAll();

		}

		// make sure the workerthread is stopped
		try {
			// Sets the worker's own interrupt flag and interrupts the thread, then join blocks
			// until the thread ends.
			LogController.getInstance().log(LogController.TRACE, "AbstractTaskRunner.kill(): " + (workerThread!=null?workerThread.getName():"workerthread") + " will be interrupted");
			((TaskRunnerWorkerThread)worker).interrupt();
			workerThread.interrupt();
			LogController.getInstance().log(LogController.TRACE, "AbstractTaskRunner.kill(): " + (workerThread!=null?workerThread.getName():"workerthread") + " has been interrupted");
			workerThread.join();
			LogController.getInstance().log(7, "AbstractTaskRunner.kill(): '" + Util.currentThreadName() + "' join returned");
		} catch(InterruptedException ie) {
			// Restores the caller's interrupt status before reporting the failure.
			Thread.currentThread().interrupt();
			throw new TaskException("Thread has been interrupted while waiting for the workerthread to end.");
		} finally {
			// The references are dropped whether or not join completed.
			workerThread = null;
			worker = null;
			LogController.getInstance().log(7, "AbstractTaskRunner.kill(): '" + Util.currentThreadName() + "' finished");
		}
	}

	public boolean isIdle() {
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.isIdle(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' acquired 'taskMutex'");
			// Idle is judged only by the state being waitingState.
			boolean isIdle = (state == waitingState);
			LogController.getInstance().log(7, "AbstractTaskRunner.isIdle(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' releasing 'taskMutex'");
			return isIdle;
		}
	}

	public boolean isRunning() {
		synchronized(taskMutex) {
			return state == runningState;
		}
	}

	boolean isEnabled() {
		synchronized(enabledLock) {
			return enabled;
		}
	}

	@Override
	public boolean isInterrupted() {
		synchronized(interruptedLock) {
			return interrupted;
		}
	}

	boolean isDying() {
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.isDying(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' acquired 'taskMutex'");
			boolean isDying = (state == dyingState);
			LogController.getInstance().log(7, "AbstractTaskRunner.isDying(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' releasing 'taskMutex'");
			return isDying;
		}
	}

	void clearTaskList() throws TaskException {
		synchronized(taskMutex) {
			LogController.getInstance().log(7, "AbstractTaskRunner.clearTaskList(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' acquired 'taskMutex'");

			// Each pending task is cancelled and disposed before the list is emptied; if the list
			// is a CircularList, changing it during this loop would make nextElement throw
			// ListModifiedException.
			Enumeration enumeration = taskList.elements();
			while (enumeration.hasMoreElements()) {
				Task task = (Task)enumeration.nextElement();
				task.cancel();
				task.dispose();
			}

			taskList.clear();
			LogController.getInstance().log(7, "TaskRunner.clearTaskList(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' task list cleared");
			LogController.getInstance().log(7, "AbstractTaskRunner.clearTaskList(): " + System.currentTimeMillis() + "'" + Util.currentThreadName() + "' releasing 'taskMutex'");
		}
	}
}
