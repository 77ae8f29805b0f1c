package app.task;

import app.controller.FileTransferResetException;

/**
 * Runner contract: suspend affects only the running task, while reset applies to the
 * runner itself.
 */
public interface TaskRunner
{
    public abstract void dispose()
        throws FileTransferResetException;

    public abstract void setPoolSize(int i);

    public abstract void addTask(Task task);

    public abstract void setEnabled(boolean flag);

    public abstract void reset()
        throws TaskException;

    public abstract void suspend()
        throws TaskException;

    public abstract boolean isInterrupted();
}
