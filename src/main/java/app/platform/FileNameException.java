/*
 * Signals that FileHandler could not derive a file name or prepare a file, carrying only a
 * message.
 */
package app.platform;

import app.controller.NestedException;

@SuppressWarnings("serial")
public class FileNameException extends NestedException
{
	public FileNameException(String message)
	{
        super(message);
    }

}
