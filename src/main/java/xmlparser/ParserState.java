/*
 * Strategy for how an XmlParser handles start, text and end events. The parser passes itself in,
 * so the shared static NormalState and DelegatingState instances keep no data of their own.
 */
package xmlparser;

import model.FormatException;
import transport.Attributes;

public interface ParserState {
	public void endElement(XmlParser parser, String namespaceURI,
			String localName, String qName) throws FormatException;

	public void startElement(XmlParser parser, String namespaceURI,
			String localName, String qName, Attributes atts)
			throws FormatException;

	public void characters(XmlParser parser, char[] ch, int start, int length)
			throws FormatException;
}
