/*
 * Registers handlers for the text, halign, fontsize, fontstyle, fontcolor and maxlines tags, so
 * every subclass inherits them; halign sets the model's alignment.
 */
package app.client;

public abstract class TextElement extends ElementBase {

	public TextElement() {
		registerHandler("text", new TitleHandler(this));
		registerHandler("halign", new HalignHandler(this));
		registerHandler("fontsize", new ItemHandler(this));
		registerHandler("fontstyle", new DescriptionHandler(this));
		registerHandler("fontcolor", new TextContentHandler(this));
		registerHandler("maxlines", new IntValueHandler(this));
	}
}
