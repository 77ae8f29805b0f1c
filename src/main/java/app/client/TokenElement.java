/*
 * Page element whose token child text is written into the PreviewMVC model's config.
 */
package app.client;

public abstract class TokenElement extends PageElement {

	//=====================================================
	//	Constructors
	//=====================================================

	public TokenElement() {
		registerHandler("token", new TokenValueHandler(this));
	}

}
