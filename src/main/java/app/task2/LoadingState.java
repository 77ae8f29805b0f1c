/*
 * Task state while loadWork runs: a repeated load is refused with an exception, and cancel only
 * calls the task's cancelLoad and leaves the state unchanged.
 */
package app.task2;

import app.task.TaskException;

public class LoadingState extends AbstractTaskState
{

    /**
     * Constructor LoadingState
     *
     *
     */
    public LoadingState(StatefulTask task)
    {
        super(task);
    }

    /**
     * Method load
     *
     *
     */
    @Override
    public void load(  ) throws TaskException
    {
        throw new TaskException("Load called in LoadingState");
    }

    /**
     * Method cancel
     *
     *
     */
    @Override
    public void cancel(  )
    {
        task.cancelLoad( );
    }
}
