package app.task2;

import app.task.TaskException;

/**
 * Interface TaskState
 * 
 */
public interface TaskState
{
  //~ Methods ------------------------------------------------------------------

  /**
   * Method terminate
   *
   *
   */
  void terminate(  ) throws TaskException;
  
  /**
   * Method load, runs the task
   *
   */
  void load(  ) throws TaskException, InterruptedException;
  
  /**
   * Method cancel
   *
   *
   */
  void cancel(  ) throws TaskException;
}
