/*
 * Reports a NumberFormatException raised while parsing a version string, together with a message.
 */
package app.controller;

public class VersionException extends WrappedException {

	public VersionException(String string, NumberFormatException e) {
		super(string, e);
	}

}
