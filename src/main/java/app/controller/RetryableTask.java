/*
 * Abstract event task that records at construction whether it may be redispatched; isRetryable
 * only reports that fixed flag.
 */
package app.controller;

import ui3.ViewNode;

public abstract class RetryableTask extends AbstractEventTask {
    public RetryableTask(ApplicationController controller, int nextState, ViewNode node, ControllerListener handler, boolean canRedispatch) {
        super(controller, nextState, node, handler);
        this.controller = controller;
        retryable = canRedispatch;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public ApplicationController controller;
    final boolean retryable;
}
