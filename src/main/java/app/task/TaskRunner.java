package app.task;

import app.controller.FileTransferResetException;

/**
 * Runner contract: cancelCurrentTask affects only the running task, while cancel applies to the
 * runner itself.
 */
public interface TaskRunner
{
    public abstract void start()
        throws FileTransferResetException;

    public abstract void setPoolSize(int i);

    public abstract void addTask(Task task);

    public abstract void setInterrupted(boolean flag);

    public abstract void cancel()
        throws TaskException;

    public abstract void cancelCurrentTask()
        throws TaskException;

    public abstract boolean isInterrupted();
}
