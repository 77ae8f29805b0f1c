/*
 * Page element that hands a value child's text to ValueTextHandler.
 */
package app.client;

public abstract class ValueTextElement extends PageElement {
	
	public ValueTextElement() {
		registerHandler("value", new ValueTextHandler(this));
	}
}
