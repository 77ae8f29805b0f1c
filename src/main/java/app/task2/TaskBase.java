/*
 * Base task that reads the current session id from SessionState once, at construction, and keeps
 * it in the final displayName field.
 */
package app.task2;

import app.session.SessionState;
import app.task.AbstractTask;

/**
 * Class TaskBase
 *
 */
public abstract class TaskBase extends AbstractTask
{

  // session ID
    private final String displayName;

  //~ Constructors -------------------------------------------------------------

  /**
   * Constructor
   *
   */
  public TaskBase(  )
  {
      super();

      displayName  = SessionState.getInstance(  ).getSessionId(  );
  }


}
