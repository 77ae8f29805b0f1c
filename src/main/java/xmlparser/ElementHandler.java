/*
 * Callbacks a tag handler implements: startElement when the tag opens, characters for its text and
 * endElement when it closes. Any of them can stop parsing by throwing FormatException.
 */
package xmlparser;

import model.FormatException;
import transport.Attributes;

public interface ElementHandler {
    
    public void startElement(java.lang.String uri, java.lang.String localName,
            java.lang.String qName, Attributes attributes)
            throws FormatException;
    
    public void endElement(java.lang.String uri, java.lang.String localName,
            java.lang.String qName) throws FormatException;
    
    public void characters(char[] ch, int start, int len)
            throws FormatException;
}
