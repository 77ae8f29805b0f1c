/*
 * Routes each added task by its integer type code to one of four admission rules on top of the
 * default queued runner. Ignorable tasks are accepted only while the runner is idle and are
 * disposed otherwise. Low-priority ones are also delayed by a one-shot Timer through a
 * DelayedTaskAdder, which is tracked in pendingTask. Non-ignorable tasks are always queued, and
 * super tasks first reset the runner. clearTimer cancels any pending delayed add, and it is called
 * before dispose, reset, each accepted ignorable add and each new delayed add.
 */
package app.task;

import app.controller.FileTransferResetException;
import app.controller.LogController;

import java.util.Timer;

public class TaskRunnerCustomRules extends DefaultTaskRunner
{
    public TaskRunnerCustomRules()
    {
        timer = null;
        pendingTask = null;
        // Delay in milliseconds, used both to schedule a low-priority task and as the wait a
        // non-ignorable task makes while a delayed add is pending.
        delayMillis = 250;
    }

    @Override
   public void dispose()
        throws FileTransferResetException
    {
        // Drops a delayed low-priority task before the runner is disposed.
        clearTimer();
        super.dispose();
    }

    // Type codes: 100 low-priority ignorable, 200 ignorable, 300 non-ignorable, 400 super task
    @Override
    public void addTask(Task task)
    {
    	// The cast assumes every task added here implements TypedTask; any other Task throws
    	// ClassCastException before it is routed.
    	TypedTask tt=(TypedTask)task;
        switch (tt.getType()) {
          case 400:
                addSuperTask(task);
                break;
          case 300:
                addNonIgnorableTask(task);
                break;
          case 200:
                 addIgnorableTask(task);
                break;
            case 100:
                 scheduleLowPriorityTask(task);
                break;
          default:
                // Unknown codes are only logged; the task is neither queued nor disposed.
                LogController.getInstance().log(LogController.ERROR, "Unknow task type. Task has not been scheduled");
        }
    }

    @Override
	public void reset()
        throws TaskException
    {
        clearTimer();
        super.reset();
    }

    void scheduleLowPriorityTask(Task task)
    {
        // Only an idle runner delays the task; a delayed task that is still pending is cancelled
        // and disposed first, so the newer low-priority task replaces it.
        if(isIdle())
        {
            clearTimer();
            timer = new Timer();
            pendingTask = new DelayedTaskAdder(this, task);
            timer.schedule(pendingTask, delayMillis);
            LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleIgnorableTaskLowPriority(): task has been scheduled for adding to the task queue");
        } else
        {
        	// A busy runner drops the task, and it is disposed here because it will never reach
        	// the worker.
        	task.dispose();
        	LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleIgnorableTaskLowPriority(): task has been ignored since taskrunner is still busy");
        }
    }

    synchronized boolean addIgnorableTask(Task task)
    {
        boolean flag = false;
        if(isIdle())
        {
            // Cancels a pending delayed low-priority task so that it cannot land in the queue
            // after this one.
            clearTimer();
            enqueueTask(task);
            LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleIgnorableTask(): task has been added");
            flag = true;
        } else
        {
        	task.dispose();
        	LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleIgnorableTask(): task has been ignored");
        }
        return flag;
    }

    synchronized boolean addNonIgnorableTask(Task task)
    {
        // While a delayed add is pending, this sleeps one delay period (250 ms by default) while
        // holding this object's lock, which gives the timer a chance to enqueue its task first. An
        // interrupt only cuts the wait short and is logged.
        if(pendingTask != null)
            try
            {
                Thread.sleep(delayMillis);
            }
            catch(InterruptedException interruptedexception)
            {
                LogController.getInstance().log(LogController.ERROR, "Thread has been interrupted while waiting for a task being scheduled.", interruptedexception);
            }
        enqueueTask(task);
        LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleNonIgnorableTask(): task has been added");
        return true;
    }

    synchronized boolean addSuperTask(Task task)
    {
        // The overridden reset also clears the timer. If cancelling fails, the super task is
        // still queued.
        try
        {
            reset();
        }
        catch(TaskException taskexception)
        {
            LogController.getInstance().log(LogController.ERROR, (new StringBuilder()).append("Current task could not be cancelled while adding task. ").append(task.getClass()).toString(), taskexception);
        }
        enqueueTask(task);
        LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.handleSuperTask(): task has been added");
        return true;
    }

    /**
     * Bypasses the type routing by calling the base addTask; DelayedTaskAdder also enqueues
     * through this path.
     */
    void enqueueTask(Task task)
    {
        super.addTask(task);
    }

    void clearTimer()
    {
        if(pendingTask != null)
        {
            // TimerTask.cancel returns true only if the task has not run yet. The wrapped task is
            // therefore disposed only when it will never be enqueued; if the timer already fired,
            // the queue holds it.
            if(pendingTask.cancel())
                pendingTask.task.dispose();
            pendingTask = null;
            LogController.getInstance().log(LogController.TRACE, "TaskRunnerCustomRules.clearUp(): timer task has been cancelled");
        }
        if(timer != null)
        {
            // Timer.cancel ends the timer's background thread, and each delayed add creates a
            // fresh Timer.
            timer.cancel();
            timer = null;
        }
    }

    Timer timer;
    DelayedTaskAdder pendingTask;
    int delayMillis;
}
