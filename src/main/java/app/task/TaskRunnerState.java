package app.task;

/**
 * TaskRunnerState is interface that represents the state of the current
 * task runner. This interface is used as part of the State design pattern
 *
 */
public interface TaskRunnerState {

	/**
	 * Callers may already hold taskMutex. Implementations that lock it re-enter it.
	 */
	public void run(AbstractTaskRunner taskRunner);

}
