/*
 * Final task state: terminate, load and cancel all throw TaskException. For this reason
 * StatefulTask.dispose checks for this state before it cancels.
 */
package app.task2;

import app.task.TaskException;

public class TerminatedState extends AbstractTaskState
{

  //~ Constructors -------------------------------------------------------------

  /**
   * Constructor TerminatedState
   *
   *
   */
  public TerminatedState( StatefulTask task )
  {
    super( task );
  }

  //~ Methods ------------------------------------------------------------------

  /**
   * Method terminate
   *
   *
   */
  @Override
  public void terminate(  ) throws TaskException
  {
    // Refusing here means listeners are never sent a second round of detach calls.
    throw new TaskException( "Terminate called in TerminatedState" );
  }

  /**
   * Method load
   *
   *
   */
  @Override
  public void load(  ) throws TaskException
  {
    throw new TaskException( "Load called in TerminatedState" );
  }

  /**
   * Method cancel
   *
   *
   */
  @Override
  public void cancel(  ) throws TaskException
  {
    throw new TaskException( "Cancel called in TerminatedState" );
  }
}
