/*
 * Element page base that also maps the text tag to the element's value.
 */
package app.client;

public abstract class TextContainer extends ElementBase {

	public TextContainer() {
		registerHandler("text", new TextValueHandler(this));
	}
}
