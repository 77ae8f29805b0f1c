/*
 * Abstract root of the state hierarchy: one text field that defaults to "invalid" and is reset on
 * release and initialize. Each subclass override calls these methods first through super.
 */
package app.session;

public abstract class TextState {
	private String text = "invalid";

	private void resetText() {
		text = "invalid";
	}

	void release() {
		resetText();
	}

	public void setText(String text) {
		this.text = text;
	}

	void initialize() {
		resetText();
	}

	public String getText() {
		return text;
	}

}
