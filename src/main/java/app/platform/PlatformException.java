/*
 * Exception for platform failures, carrying a message and optionally an underlying cause through
 * NestedException's constructors.
 */
package app.platform;

import app.controller.NestedException;

@SuppressWarnings("serial")
public class PlatformException
extends NestedException
{
	public PlatformException(String message)
	{
		super(message);
	}

	public PlatformException(String message, Throwable exc)
	{
		super(message, exc);
	}
}
