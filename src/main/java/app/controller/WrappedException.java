/*
 * Passes a message and a cause straight to NestedException and adds no state of its own.
 */
package app.controller;

public class WrappedException extends NestedException {
	public WrappedException(String string, Throwable cause) {
		super(string, cause);
	}
}
