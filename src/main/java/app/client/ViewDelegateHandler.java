/*
 * Builds one window for each tag it handles, for a ViewsBase command. startElement creates a new
 * WindowContainer, calls initWindow on it and delegates the nested tags to it. When the tag
 * closes, the resulting ViewSource is added as a child of the ParentElement command; if there is
 * none, a FormatException is thrown.
 */
package app.client;

import app.session.commands.ParentElement;
import app.window.ViewSource;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

public class ViewDelegateHandler implements ElementHandler {

	public ViewsBase owner;
	WindowContainer delegate;
	
	public ViewDelegateHandler(ViewsBase owner) {
        this.owner = owner;
    }
	
	public void characters(char[] ch, int start, int length) { }

	public void endElement(String namespaceURI, String localName, String qName) 
		throws FormatException 
	{
        ViewSource v = delegate.getWindow();
        if(v == null)
            throw new FormatException("Window doesn't exist.");
		((ParentElement)owner.command).addChild(v);
	}

	public void startElement(String namespaceURI, String localName, String qName, 
			Attributes attributes) throws FormatException 
	{
		delegate = new WindowContainer();
		if(delegate == null)
			throw new FormatException("There is no delegate builder for this tag. " +
                    "qualified name = " + qName);
		delegate.initWindow();
		// The opening tag is not forwarded, so the container sees only the nested tags, not the
		// tag itself.
		owner.delegateTo(delegate);
	}
}
