/*
 * Base for handlers of text tags. startElement opens a new buffer, and characters appends each
 * chunk, so text split across several calls is joined. endElement passes the whole string to
 * onText.
 */
package xmlparser;

import transport.Attributes;

public abstract class TextHandler implements ElementHandler {

	public abstract void onText(String namespaceURI, String localName, String qName,
			String text);
	
    StringBuffer text;
    public XmlParser parser;
    
    public TextHandler(XmlParser parser) {
    	this.parser = parser;
    }
    
    public void endElement(String namespaceURI, String localName, String qName) {
        onText(namespaceURI, localName, qName, text.toString());
        // The buffer is dropped after each tag, so characters works only between a startElement
        // and its endElement.
        text = null;
    }
    
    public void startElement(String namespaceURI, String localName, 
            String qName, Attributes atts) {
        text = new StringBuffer();
    }
        
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }
}
