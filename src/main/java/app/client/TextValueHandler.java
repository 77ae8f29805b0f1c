/*
 * Collects the text tag's content and stores it with setValue on the container's element, which is
 * cast to AbstractControl.
 */
package app.client;

import app.model.AbstractControl;
import xmlparser.TextHandler;

public class TextValueHandler extends TextHandler {

	public TextContainer owner;
	
	public TextValueHandler(TextContainer parser) {
	 	super(parser);
	 	owner = parser;
	}
	
	public void onText(String namespaceURI, String localName, String qName,
			String text) {
		((AbstractControl)owner.element).setValue(text);
	}
}
