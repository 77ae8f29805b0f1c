/*
 * Keeps a fixed priority from construction and reports it as the TypedTask type.
 */
package app.task2;

import app.task.TypedTask;

public abstract class PrioritizedTask extends TaskBase implements TypedTask {
    private final int priority;

    public PrioritizedTask(int priority) {
        super();

        this.priority  = priority;
    }

    @Override
    public int getType() {
        return priority;
    }
}
