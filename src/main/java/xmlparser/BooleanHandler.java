/*
 * Base for handlers of 0/1 tags. startElement resets the value to false, characters sets it from
 * the trimmed text, and subclasses read getValue in their endElement.
 */
package xmlparser;

import model.FormatException;
import transport.Attributes;

public abstract class BooleanHandler implements ElementHandler {

	boolean value;
	public XmlParser parser;
    
	public BooleanHandler(XmlParser parser) {
		this.parser = parser;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		value = false;
	}

	public void characters(char[] ch, int start, int length)
			throws FormatException {
		String text = String.valueOf(ch, start, length);
		text = text.trim();
		// Example: " 1 " trims to "1" and gives true, while "true" or whitespace alone trims to
		// something other than "1" or "0" and throws.
		if(text.equals("1")) {
			value = true;
		}
		else if(text.equals("0")) {
			value = false;
		}
		else {
			throw new FormatException("Cannot convert value "
					+ "\"" + text + "\" into boolean ");
		}
	}

	public boolean getValue() {
		return value;
	}
}
