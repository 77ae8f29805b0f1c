/*
 * Puts the element's text into the token field of the config of the TokenElement's model, which
 * must be a PreviewMVC.
 */
package app.client;

import app.model.PreviewMVC;
import xmlparser.TextHandler;

public class TokenValueHandler extends TextHandler {
	public TokenElement owner;

	public TokenValueHandler(TokenElement owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onText(String namespaceURI, String localName,
						  String qName, String text) {
		((PreviewMVC) owner.element).getConfig().setToken(text);
	}
}
