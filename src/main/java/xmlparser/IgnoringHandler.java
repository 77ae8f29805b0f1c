/*
 * Handler that accepts a tag and its text and does nothing with them. XmlParser uses it as the
 * default for unregistered tags, and pages register it for tags such as cancelsend.
 */
package xmlparser;

import transport.Attributes;

public class IgnoringHandler implements ElementHandler {
    public XmlParser parser;
    public IgnoringHandler(XmlParser initialParser) {
    	parser = initialParser;
    }
    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) {
    }

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes attributes) {
    }
}
