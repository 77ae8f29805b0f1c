/*
 * Passes the element's text to the TextElement's model as its alignment; the model must be an
 * AbstractLabelMVC or the cast throws.
 */
package app.client;

import app.model.AbstractLabelMVC;
import xmlparser.TextHandler;

public class HalignHandler extends TextHandler {
	public TextElement owner;

	public HalignHandler(TextElement owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onText(String namespaceURI, String localName,
						  String qName, String text) {
		((AbstractLabelMVC) owner.element).setAlignment(text);
	}
}
