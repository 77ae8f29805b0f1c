/*
 * Timer callback that enqueues one task on a TaskRunnerCustomRules after its delay, then clears
 * the runner's pendingTask so later non-ignorable adds stop waiting.
 */
package app.task;

import java.util.TimerTask;

public class DelayedTaskAdder extends TimerTask
{
    public DelayedTaskAdder(TaskRunnerCustomRules taskrunnercustomrules, Task task)
    {
        runner = taskrunnercustomrules;
        this.task = task;
    }

    @Override
   public void run()
    {
        runner.enqueueTask(task);
        runner.pendingTask = null;
    }

    public TaskRunnerCustomRules runner;
    final Task task;
}
