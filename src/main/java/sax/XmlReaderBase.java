/*
 * Factory that hands out the XML reader and, through it, parsers; callers depend only on these
 * abstract types.
 */
package sax;

import sax.parser.DefaultXmlReader;
import transport.AuthException;
import transport.ConnectionException;
import xml.ParserException;

/**
 * Factory for XML parsers. getInstance returns the one implementation, DefaultXmlReader.
 */
public abstract class XmlReaderBase {

	public static XmlReaderBase getInstance() throws ParserException {
		try {
			return new DefaultXmlReader();
		} catch (RuntimeException e) {
			// Only unchecked failures of the constructor are wrapped, and the cause is kept for
			// the caller.
			throw new ParserException("Cannot create the XML reader", e);
		}
	}

	/**
	 * ConnectionException marks an unknown feature, AuthException an unsupported one.
	 */
	public abstract boolean getFeature(String name) throws ConnectionException, AuthException, SaxException;

	public abstract XmlParserBase createParser() throws SaxException;
}
