/*
 * Base for the task states: it holds the owning task and supplies the shared terminate, which
 * notifies listeners and then moves the task into its terminated state.
 */
package app.task2;

import app.task.ObjectWrapper;
import app.task.TaskException;

import java.util.Enumeration;

/**
 * Class AbstractTaskState
 *
 * 
 */
public abstract class AbstractTaskState implements TaskState
{
    /** The state's Task object. */
    public StatefulTask task;


    /**
     * Constructor AbstractTaskState
     *
     *
     */
    public AbstractTaskState(StatefulTask task)
    {
        this.task = task;
    }

    /**
     * Method terminate
     *
     *
     */
    @Override
    public void terminate(  ) throws TaskException
    {
        // Holding the vector's lock keeps the enumeration consistent while each listener gets
        // detach with a wrapper around this state.
        synchronized(task.listeners)
        {
            for (Enumeration iter = task.listeners.elements(); iter.hasMoreElements();)
                ((TaskListener) iter.nextElement()).detach(new
                        ObjectWrapper(this));
        }
        // The switch happens only after every listener has been detached.
        task.state = task.terminatedState;
    }
}
