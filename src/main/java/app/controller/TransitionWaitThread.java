/*
 * Delays a task until the controller's archiveLock is notified or one second passes, then runs it
 * on this thread.
 */
package app.controller;

/**
 * Waits until the running view transition has finished (the event listener notifies archiveLock
 * on EVT_TRANSITION_FROM_COMPLETE), then runs the task on this thread. The wait is bounded, so a
 * transition that ended before the wait began does not hold the task back.
 */
public class TransitionWaitThread extends Thread {

    public ApplicationController controller;
    final Runnable task;

    public TransitionWaitThread(ApplicationController controller, Runnable task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (controller.archiveLock) {
            try {
                // wait needs the monitor held, hence the synchronized block; the task itself runs
                // after the lock is released.
                controller.archiveLock.wait(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the task still runs.
                LogController.getInstance().log(LogController.TRACE, "TransitionWaitThread.run(): interrupted while waiting for the transition");
            }
        }
        task.run();
    }
}
