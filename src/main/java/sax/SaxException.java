/*
 * Checked exception that carries only a message, no cause.
 */
package sax;

/**
 * Checked failure to set up a parser: a parser cannot be created or a feature is not known.
 */
public class SaxException extends Exception {

	public SaxException(String message) {
		super(message);
	}
}
