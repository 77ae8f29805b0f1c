package app.task2;

import app.task.ObjectWrapper;

/**
 * Interface TaskListener
 * 
 * 
 */
public interface TaskListener
{
    /**
     * Attaches the listener to the specified task
     *
     */
    void attach(ObjectWrapper task);

    /**
     * Detaches the listener for the specified task
     *
     */
    void detach(ObjectWrapper task);
}
