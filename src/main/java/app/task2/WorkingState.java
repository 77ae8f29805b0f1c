package app.task2;

import app.task.TaskException;

/**
 * Class WorkingState
 *
 * 
 */
public class WorkingState extends AbstractTaskState
{
    public StatefulTask task2;

    /**
     * Constructor WorkingState
     *
     *
     */
    public WorkingState(StatefulTask task)
    {
        super(task);
        this.task2 = task; 
    }

    /**
     * Method load
     *
     *
     */
    @Override
    public void load(  ) throws TaskException, InterruptedException
    {
        // The state switches to loading before loadWork runs, so a cancel during the load reaches
        // cancelLoad instead of cancelWork.
        task2.state = task2.loadingState;
        task2.loadWork();
        // Terminates through whatever state is current once loadWork returns. If loadWork throws,
        // this line is skipped and the task stays in loading.
        task2.state.terminate( );
    }

    /**
     * Method cancel
     *
     *
     */
    @Override
    public void cancel(  ) throws TaskException
    {
        task2.cancelWork( );
        terminate(  );
    }
}
