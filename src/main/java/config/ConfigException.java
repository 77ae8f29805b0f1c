/*
 * Pairs a numeric error code with a message, and optionally a cause, by passing them to
 * CodedException.
 */
package config;

import app.controller.CodedException;

public class ConfigException extends CodedException
{
    public ConfigException(int inErrorCode, String inMessage)
    {
        super(inErrorCode, inMessage);
    }
    public ConfigException(int inErrorCode, String inMessage, Throwable inParent)
    {
        super(inErrorCode, inMessage, inParent);
    }
}
