/*
 * Builds windows for a ViewsBase command from the view, navview and menuview tags, all of which
 * share this one handler. The opening tag, its nested tags and its closing tag all reach the
 * WindowContainer. When the tag closes, the ViewSource it produced is added as a child of the
 * ParentElement command.
 */
package app.client;

import app.session.commands.ParentElement;
import app.window.ViewSource;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ViewHandler implements ElementHandler {

	public ViewsBase owner;
	WindowContainer delegate;
	
	public ViewHandler(ViewsBase owner) {
        this.owner = owner;
        // One container is created here and reused for every view tag; initWindow runs only this
        // once.
        delegate = new WindowContainer();
        delegate.initWindow();
    }
	
	public void characters(char[] ch, int start, int length) { }

	public void endElement(String namespaceURI, String localName, String qName) 
		throws FormatException 
	{
		// By now the owner has left delegation for this closing tag, so the tag is forwarded by
		// hand to keep the container's events balanced.
		delegate.onRequest(namespaceURI, localName, qName);
        ViewSource v = delegate.getWindow();
        if(v == null)
            throw new FormatException("Window doesn't exist.");
		((ParentElement)owner.command).addChild(v);
	}

	public void startElement(String namespaceURI, String localName, String qName, 
			Attributes attributes) throws FormatException 
	{
		if(delegate == null)
			throw new FormatException("There is no delegate builder for this tag. " +
                    "qualified name = " + qName);
		// Forwarding the opening tag lets the container handle the view element itself, not only
		// its children.
		delegate.onRequestWithOptions(namespaceURI, localName, qName, attributes);
		owner.delegateTo(delegate);
	}
}
