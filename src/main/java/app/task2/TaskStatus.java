package app.task2;

/**
 * Class TaskStatus
 * Container for an error code, message and source
 * 
 */
public class TaskStatus
{

  /** Status number */
  int errorCode = -1;

  /** Status message. */
  String errorMessage = "none";

  /** Source of the error */
  String errorSource = "none";

  //~ Constructors -------------------------------------------------------------

  /**
   * Constructor TaskStatus
   *
   */
  public TaskStatus(  )
  {
    reset(  );
  }

  //~ Methods ------------------------------------------------------------------

  /**  Resets the status */
  public void reset(  )
  {
    // These values must match the field initialisers so that a reset status equals a newly built
    // one.
    errorCode = -1;
    errorMessage = "none";
    errorSource = "none";
  }

}
