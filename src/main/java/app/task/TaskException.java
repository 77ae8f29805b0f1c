/*
 * Checked task failure carrying a message, built on NestedException.
 */
package app.task;

import app.controller.NestedException;

public class TaskException extends NestedException
{
    public TaskException(String s)
    {
        super(s);
    }
}
