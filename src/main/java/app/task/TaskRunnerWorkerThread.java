/*
 * Worker thread that takes tasks one at a time from an AbstractTaskRunner's shared taskList,
 * executes them, and then sets the runner's next state. Each pass takes taskMutex and then monitor
 * to set currentTask from getNextTask. It then runs processTask outside taskMutex, and finally,
 * under taskMutex again, sets the state to dying, waiting or running. In the waiting state it
 * blocks on taskMutex.wait() until another thread notifies it. Because currentTask is assigned and
 * cleared under monitor, other threads can test it with isScheduled or cancel it with
 * cancelCurrentTask while it runs.
 */
package app.task;

import app.controller.LogController;
import app.platform.Util;

import java.util.NoSuchElementException;

public class TaskRunnerWorkerThread extends Thread {
    /**
     * The task this thread holds; assigned and cleared under runner.monitor, and null between
     * tasks or when none was available.
     */
    Task currentTask;

    public TaskRunnerWorkerThread(
        AbstractTaskRunner runner) {
        currentTask = null;
        this.runner = runner;
    }

    /**
     * Runs currentTask at most once and, in the finally block, disposes it and clears the
     * reference whatever the outcome.
     */
    void processTask() {
        try {
            // An interrupted runner skips execution, but the finally block still disposes and
            // clears the task that run took.
            if(runner.isInterrupted()) {
                LogController.getInstance().log(LogController.TRACE, "AbstractTaskRunner.WorkerThread.processTask(): thread has been interrupted");
                return;
            }
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' starting garbage collector").toString());
            // A garbage collection is requested before every task, even one that is then skipped.
            System.gc();
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' finished garbage collection").toString());
            // A task cancelled after it was dequeued but before this check is skipped rather than
            // executed; a disabled or dying runner also skips it.
            if(runner.state != runner.dyingState && currentTask != null && !currentTask.isCancelled() && runner.isEnabled()) {
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' going to load task ").append(currentTask.getClass()).toString());
                currentTask.execute();
            } else {
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append(" task will not be loaded for the following reason").toString());
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): state is dying is ").append(runner.state != runner.dyingState ? "false" : "true").toString());
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): current task is  ").append(currentTask != null ? "not null" : "null").toString());
                if(currentTask != null)
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): current task is cancelled ").append(currentTask.isCancelled() ? "true" : "false").toString());
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): continue is set to ").append(runner.isEnabled() ? "true" : "false").toString());
            }
        }
        catch(InterruptedException interruptedexception) {
            // An InterruptedException from execute marks the whole runner as interrupted, so run()
            // switches it to dying after this task; the task is also asked to cancel.
            LogController.getInstance().log(LogController.TRACE, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(Util.currentThreadName()).append(" has been interrupted").toString());
            runner.setInterrupted(true);
            try {
                if(currentTask != null)
                    currentTask.cancel();
            }
            catch(Throwable throwable1) {
                LogController.getInstance().log(LogController.ERROR, (new StringBuilder()).append("Exception in cancelling task ").append(currentTask.getClass()).toString(), throwable1);
            }
        }
        catch(Throwable throwable) {
            // Any other failure from execute, including runtime exceptions and errors, is logged
            // and the task is cancelled, and the loop goes on to the next task.
            LogController.getInstance().log(LogController.ERROR, "Exception in loading task. Trying to cancel task.", throwable);
            try {
                if(currentTask != null)
                    currentTask.cancel();
            }
            catch(Throwable throwable2) {
                LogController.getInstance().log(LogController.ERROR, (new StringBuilder()).append("Exception in cancelling task ").append(currentTask.getClass()).toString(), throwable2);
            }
        }
        finally {
            // dispose runs outside monitor and the reference is cleared inside it afterwards, so
            // isScheduled keeps returning true until the task has been disposed.
            if(currentTask != null) {
                currentTask.dispose();
                synchronized(runner.monitor) {
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' acquired 'currentTaskMutex'").toString());
                    currentTask = null;
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.processTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' set current task to null").toString());
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing 'currentTaskMutex'").toString());
                }
            }
        }
    }

    /**
     * Compares by identity with the task being held, under monitor; it returns false between
     * tasks.
     */
    public boolean isScheduled(Task task) {
        synchronized (runner.monitor) {
          LogController.getInstance().log(7, "AbstractTaskRunner.isScheduled(): '" +
                                          Util.currentThreadName() + "' aqcuired 'currentTaskMutex'");
          boolean b = (task == currentTask);
          LogController.getInstance().log(7, "AbstractTaskRunner.isScheduled(): '" +
                                          Util.currentThreadName() + "' releasing 'currentTaskMutex'");
          return b;
        }
    }

    /**
     * Called from run while it holds both taskMutex and monitor. Returns the head of taskList, or
     * null when the runner is dying or disabled or the list is empty.
     */
    Task getNextTask() {
        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' method called").toString());
        Task task;
        if(runner.state != runner.dyingState && !runner.taskList.isEmpty() && runner.isEnabled()) {
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' task list is not empty and continue is set to true").toString());
            try {
                task = (Task)runner.taskList.removeFirst();
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' task is of type ").append(task.getClass()).toString());
            }
            catch(NoSuchElementException nosuchelementexception) {
                // If removeFirst throws NoSuchElementException despite the isEmpty check, the
                // error is logged and null is returned.
                LogController.getInstance().log(4, "'" + Util.currentThreadName() + "'The task queue was empty", nosuchelementexception);
                task = null;
            }
        } else {
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' task will be null due to the following conditions").toString());
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): state is dying is ").append(runner.state != runner.dyingState ? "false" : "true").toString());
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): task list is empty ").append(runner.taskList.isEmpty() ? "true" : "false").toString());
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.getNextTask(): continue is set to ").append(runner.isEnabled() ? "true" : "false").toString());
            task = null;
        }
        return task;
    }

    /**
     * Holding monitor means currentTask cannot be cleared between the null check and the cancel
     * call; a TaskException from cancel propagates to the caller.
     */
    public void cancelCurrentTask() throws TaskException {
        LogController.getInstance().log(7, "AbstractTaskRunner.WorkerThread.cancelCurrentTask(): method entered");
        synchronized(runner.monitor) {
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.cancelCurrentTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' aquired currentTaskMutex").toString());
            if(currentTask != null) {
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.cancelCurrentTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' ").append(currentTask.getClass().getName()).append(" will be cancelled").toString());
                currentTask.cancel();
            }
            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.cancelCurrentTask(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing currentTaskMutex").toString());
        }
    }

    /**
     * Sets the runner's interrupted flag before interrupting the thread, so the loop sees the flag
     * and leaves even if the thread is not blocked in an interruptible call.
     */
    @Override
    public void interrupt() {
        runner.setInterrupted(true);
        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.interrupt(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' set the interrupted flag ").toString());
        super.interrupt();
    }

    @Override
    public void run() {
        do {
            // Checked at the top of every pass; this is the only way out of the loop.
            if(runner.isDying() || runner.isInterrupted())
                break;
            // Locks are taken in the order taskMutex then monitor; any other code that takes both
            // has to keep this order to avoid deadlock.
            synchronized(runner.taskMutex) {
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' acquired 'taskMutex'").toString());
                synchronized(runner.monitor) {
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' acquired 'currentTaskMutex'").toString());
                    currentTask = getNextTask();
                    if(currentTask != null)
                        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): current task is of type ").append(currentTask.getClass()).toString());
                    else
                        LogController.getInstance().log(7, "AbstractTaskRunner.WorkerThread.run(): curent task is null");
                    LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.Workerthread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing 'currentTaskMutex'").toString());
                }
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing 'taskMutex'").toString());
            }
            // processTask runs without taskMutex, so that lock stays free for other threads while
            // a task executes.
            processTask();
            synchronized(runner.taskMutex) {
                LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' acquired 'taskMutex'").toString());
                try {
                    if(runner.isInterrupted()) {
                        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' has been interrupted, setting state to 'dying'").toString());
                        // An interrupt seen after a task makes the state dying, and the check at
                        // the top of the next pass then exits.
                        runner.state = runner.dyingState;
                    }
                    if(runner.state != runner.dyingState) {
                        // Example: with two tasks left and the runner enabled, the state becomes
                        // running and the loop goes straight on to the next task; an empty list or
                        // a disabled runner gives waiting.
                        runner.state = runner.taskList.isEmpty() || !runner.isEnabled() ?  runner.waitingState  : runner.runningState;
                        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' state changed to ").append(runner.state.toString()).toString());
                        if(runner.state == runner.waitingState) {
                            LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing 'taskMutex'").toString());
                            // wait releases taskMutex and blocks until taskMutex is notified; on
                            // waking, the loop starts over and checks dying and interrupted again.
                            // An interrupt through interrupt() throws InterruptedException here,
                            // which the catch below only logs. The next pass then exits because
                            // the flag is already set.
                            runner.taskMutex.wait();
                        } else {
                          LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' releasing 'taskMutex'").toString());
                        }
                    } else {
                      LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' state is 'dying', releasing 'taskmutex'").toString());
                    }
                }
                catch(Throwable throwable) {
                    // Errors here are logged and the loop continues rather than ending the thread.
                    LogController.getInstance().log(LogController.ERROR, "Error while determining next state of the task runner", throwable);
                }
            }
        } while(true);
        LogController.getInstance().log(7, (new StringBuilder()).append("AbstractTaskRunner.WorkerThread.run(): ").append(System.currentTimeMillis()).append(" '").append(Util.currentThreadName()).append("' ending thread ").toString());
    }

    /**
     * The runner whose queue, state, locks and flags this thread reads and updates.
     */
    public AbstractTaskRunner runner;
}
