package app.task2;

import app.controller.LogController;
import app.task.TaskRunner;
import app.task.TaskRunnerCustomRules;
import app.task.TypedTask;

/**
 * Class TaskManager
 * Singleton class for submitting tasks to the task runner
 *
 */
public class TaskManager {

  /**
   * The singleton instance
   */
  static TaskManager instance = null;

  /**
   * Task runner variable
   */
  static TaskRunner runner = null;

  /**
   * Error status
   */
  static final TaskStatus status = new TaskStatus(  );

  /**
   * Ready flag, cleared when the status is reset
   */
  boolean ready = false;

  /**
   * Default constructor
   */
  TaskManager(  ) {
    super(  );
    resetStatus(  );
    // Every new instance replaces the shared static runner, so getInstance after reset or shutdown
    // gets a fresh runner.
    runner = new TaskRunnerCustomRules(  );

    LogController.getInstance(  ).log(LogController.TRACE,
                                      "WorkingState(): task runner created");
  }

  /**
   * Deletes the singleton instance
   */
  public static void reset(  ) {
    // Both references are dropped without calling the runner; the runner is only called from
    // shutdown.
    instance = null;
    runner = null;
  }

  /**
   * Gets the singleton instance
   *
   * @return the single instance
   */
  public static TaskManager getInstance(  ) {

    // Created lazily on first use, and again after reset or shutdown cleared the instance.
    if (instance == null) {
      instance = new TaskManager(  );
    }

    return instance;
  }

  /**
   * Submits a task to the task runner
   *
   * @param task
   */
  public void submit(TypedTask task) {
    // The runner must be set; after reset or shutdown this throws NullPointerException until
    // getInstance creates a new one.
    runner.addTask(task);
  }

  /**
   * Shuts the task runner
   */
  public void shutdown(  ) {

    // The status is static, so resetting it through the instance clears the one status shared by
    // all instances.
    if (instance != null) {
      instance.resetStatus(  );
    }
    instance = null;

    if (runner != null) {

      try {
        runner.dispose(  );
      }
      catch (Exception e) {
        // A failure is only logged, and the runner reference is cleared either way.
        LogController.getInstance(  ).log(LogController.ERROR,
                                          "Could not dispose the task runner", e);
      }
      runner = null;
    }
  }

  /**
   * Resets the error status
   */
  public void resetStatus(  ) {

    status.reset(  );
    ready = false;
  }

  /**
   * @return the ready flag
   */
  public boolean isCompatible(  ) {
    return ready;
  }

  /**
   * Method isRunning
   *
   *
   * @return
   */
  public boolean isRunning(  ) {
    // Relies on the runner being the TaskRunnerCustomRules that the constructor creates. After
    // shutdown the runner is null and this throws.
    return ( (TaskRunnerCustomRules) runner ).isRunning(  );
  }
}
