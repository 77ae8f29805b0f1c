/*
 * Task runner whose queue is a Queue2 given to the AbstractTaskRunner base.
 */
package app.task;

import app.linkedlist.Queue2;

public class DefaultTaskRunner extends AbstractTaskRunner
{
    public DefaultTaskRunner()
    {
        super(new Queue2());
    }
}
