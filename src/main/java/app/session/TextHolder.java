/*
 * Standalone holder of one public text field; the text defaults to "invalid" and both release and
 * initialize set it back to that value.
 */
package app.session;

public class TextHolder {
	public String text = "invalid";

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
