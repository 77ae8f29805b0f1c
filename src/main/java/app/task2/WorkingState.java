/*
 * Initial task state: load runs the task's work and cancel stops it, and both end by terminating
 * the task.
 */
package app.task2;

import app.task.TaskException;

/**
 * Class WorkingState
 *
 * 
 */
public class WorkingState extends AbstractTaskState
{
    /**
     * Constructor WorkingState
     *
     *
     */
    public WorkingState(StatefulTask task)
    {
        super(task);
    }

    /**
     * Method load
     *
     *
     */
    @Override
    public void load(  ) throws TaskException, InterruptedException
    {
        // The state switches before loadWork, so a repeated load throws and a cancel goes to
        // cancelLoad. If loadWork throws InterruptedException, terminate is never reached and the
        // task stays in loading.
        task.state = task.loadingState;
        task.loadWork();
        task.state.terminate( );
    }

    /**
     * Method cancel
     *
     *
     */
    @Override
    public void cancel(  ) throws TaskException
    {
        task.cancelWork( );
        // Terminating after cancelWork detaches the listeners and marks the task terminated.
        terminate(  );
    }
}
