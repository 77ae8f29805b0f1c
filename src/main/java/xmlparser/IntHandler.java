/*
 * Base for handlers of integer tags. startElement sets the value to -1, characters parses the
 * trimmed text, and subclasses read getValue in endElement. Example: " 42 " gives 42, "4x" throws
 * FormatException, and an empty tag leaves -1.
 */
package xmlparser;

import model.FormatException;
import transport.Attributes;

public abstract class IntHandler implements ElementHandler {

	int value;
	public XmlParser parser;

	public IntHandler(XmlParser parser) {
		this.parser = parser;
	}

	public int getValue() {
		return value;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		value = -1;
	}

	public void characters(char[] ch, int start, int length)
			throws FormatException {
		try {
			String text = String.valueOf(ch, start, length);
			value = Integer.parseInt(text.trim());
		} catch (Exception ex) {
			throw new FormatException("Cannot convert " + "\""
					+ String.valueOf(ch, start, length) + "\" into integer.");
		}
	}
}
