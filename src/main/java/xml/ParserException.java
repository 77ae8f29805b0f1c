/*
 * Checked exception carrying a message and the underlying cause.
 */
package xml;

/**
 * Checked failure to find a parser implementation, thrown by XmlReaderBase.getInstance.
 */
public class ParserException extends Exception {

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
