/*
 * Nested exception for model failures; it carries a message and a cause.
 */
package app.model;

import app.controller.NestedException;

public class ModelException extends NestedException
{
    public ModelException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
