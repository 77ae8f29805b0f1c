/*
 * Default parser state. Each opening tag looks up its handler by qualified name and pushes it,
 * each end tag pops the top handler and closes it, and text goes to the handler on top. Unknown
 * tags are logged and fall back to the parser's default handler.
 */
package xmlparser;

import app.controller.LogController;
import model.FormatException;
import transport.Attributes;

public class NormalState implements ParserState {

	public void endElement(XmlParser parser, String namespaceURI, String localName, String qName) 
		throws FormatException 
	{
		((ElementHandler)parser.stack.pop()).endElement(namespaceURI, localName, qName);
	}    
	
	public void startElement(XmlParser parser,				
			String namespaceURI, String localName, String qName, Attributes atts)
			throws FormatException 
	{    	
		ElementHandler handler = (ElementHandler)parser.handlers.get(qName);
		if(handler == null) {
            LogController.getInstance().log(LogController.ERROR, 
                    "There is no handler for this tag: " + qName + ". Ignoring it.");                                  
			handler = parser.defaultHandler;
        }                  
        if(handler != null) {            
            // The handler is pushed before its startElement runs, so if that method calls
            // delegateTo, the same handler is popped when the owner returns to this state at the
            // closing tag.
            parser.stack.push(handler);
            handler.startElement(namespaceURI, localName, qName, atts);
        }
		else
			throw new FormatException("There is neither handler nor delegate builder for this tag. qualified name = " + qName);
	}    
            
	public void characters(XmlParser parser, char[] ch, int start, int length) 
                                                            throws FormatException 
    {
		// Text that arrives while no tag is open is dropped.
		if(parser.stack.empty() == false)
			((ElementHandler)parser.stack.peek()).characters(ch, start, length);
    }       
}
