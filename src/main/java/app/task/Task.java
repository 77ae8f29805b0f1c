/*
 * Contract for a unit of work that a runner executes, may cancel, and then disposes.
 */
package app.task;

public interface Task
{
    public abstract void dispose();

    public abstract void cancel()
        throws TaskException;

    public abstract void execute()
        throws TaskException, InterruptedException;

    public abstract boolean isCancelled();
}
