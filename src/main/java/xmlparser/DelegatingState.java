/*
 * State an XmlParser uses while it forwards events to its delegate. Start and text events always
 * go to the delegate; depth counts how far the nesting has gone below the tag that started
 * delegation.
 */
package xmlparser;

import model.FormatException;
import transport.Attributes;

public class DelegatingState implements ParserState {
    
    public void endElement(XmlParser parser, String namespaceURI, String localName, String qName) 
    	throws FormatException 
    {
    	parser.depth--;
    	// Example: delegation starts at sendfiles with depth 0. A nested start raises depth to 1,
    	// and its end lowers it to 0 and is forwarded. The closing sendfiles tag takes depth to
    	// -1, so the owner handles that tag itself.
    	if(parser.depth >= 0) {
    		parser.delegate.onRequest(namespaceURI, localName, qName);
    	}
    	else {
    		// the element that started the delegation is closed: handle it in the owner again
    		parser.reset();
    		parser.onRequest(namespaceURI, localName, qName);
    	}
    }    
    
    public void startElement(XmlParser parser, String namespaceURI, String localName, String qName, 
            Attributes atts) throws FormatException 
    {    
    	parser.depth++;
        parser.delegate.onRequestWithOptions(namespaceURI, localName, qName, atts);
    }    
            
    public void characters(XmlParser parser, char[] ch, int start, int length) 
                                                            throws FormatException {
        parser.delegate.onChars(ch, start, length);
    }       
}
