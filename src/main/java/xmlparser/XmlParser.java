/*
 * Base for XML parsers driven by events, routing each tag to the handler registered under its
 * qualified name. onRequestWithOptions, onChars and onRequest are the entry points for start, text
 * and end events, and each one defers to the current state. A handler can call delegateTo from its
 * startElement to pass the tag's nested events to another XmlParser, which may delegate further in
 * turn.
 */
package xmlparser;

import model.FormatException;
import service.NetworkListener;
import transport.Attributes;

import java.util.Hashtable;
import java.util.Stack;

public class XmlParser extends NetworkListener {

	static final ParserState normalState = new NormalState();
	static final ParserState delegatingState = new DelegatingState();
    
	ParserState state = normalState;
	XmlParser delegate;
	/**
	 * Nesting depth inside the delegated tag; it is -1 when no delegation is running, both before
	 * the first one and after each one ends.
	 */
	int depth = -1;
	
	final Hashtable handlers;
    final Stack stack;
    final ElementHandler defaultHandler;
    
    public XmlParser() {
        state = normalState;
        handlers = new Hashtable();
        stack = new Stack();
        defaultHandler = new IgnoringHandler(this);
    }
    
    void reset() {
        delegate = null;
        state = normalState;
    }
    
	// Forwards all following events to the delegate until the current element is closed
	public void delegateTo(XmlParser delegate) {
		this.delegate = delegate;
		this.depth = 0;
		state = delegatingState;
	}
    
    public void registerHandler(String tag, ElementHandler handler) {
        // Registering a tag again replaces its handler, and one handler may serve several tags, as
        // in ViewsBase.
        handlers.put(tag, handler);
    }
    
    public void onRequest(String namespaceURI, String localName, String qName) throws FormatException {    
        state.endElement(this, namespaceURI, localName, qName);
    }
    
    public void onRequestWithOptions(String namespaceURI, String localName, String qName, 
            Attributes atts) throws FormatException {
        state.startElement(this, namespaceURI, localName, qName, atts);
    }

    public void onChars(char[] ch, int start, int length) throws FormatException  {
		state.characters(this, ch, start, length);
    }
    
}
