/*
 * Wraps an arbitrary object as an EventSource by passing it to the base constructor.
 */
package app.task;

import app.event2.EventSource;

public class ObjectWrapper extends EventSource
{
	public ObjectWrapper(Object obj)
	{
		super(obj);
	}
}
