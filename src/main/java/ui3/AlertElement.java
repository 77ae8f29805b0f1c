/*
 * Stands in a modal Android AlertDialog where other elements provide a native view, so both view
 * accessors return null. showDialog builds and shows the dialog at most once, guarded by built,
 * and creates one ButtonElement per label with its id taken from codes, so clicks on the dialog
 * reach these elements through ConfirmClickListener. setListener and removeListener forward the
 * listener to the buttons once they exist, and showDialog copies the current listener onto each
 * new button, so the listener can be set before or after the dialog appears.
 */
package ui3;

import android.app.AlertDialog;
import android.view.View;
import obverix.microedition.midlet.AbstractMidlet;

public class AlertElement extends DialogWindow {
	protected String title;
	protected String message;
	protected String[] labels;
	protected int[] codes;
	private boolean built;
	private ButtonElement[] buttons;

	public AlertElement(int tag, String title, String text, String[] labels, int[] codes) {
		super(tag);
		this.title = title;
		this.message = text;
		this.labels = labels;
		this.codes = codes;
	}

	public ContentView ensureWindow() { // displays a dialog instead
		this.showDialog();
		return null;
	}

	public void removeListener(ChildInsertListener oldListener) {
		super.removeListener(oldListener);
		if (this.buttons != null)
			for (int i = 0; i < this.buttons.length; i++)
				this.buttons[i].removeListener(oldListener);
	}

	public void setListener(ChildInsertListener listener, boolean isDirect) {
		super.setListener(listener, isDirect);
		if (this.buttons != null)
			for (int i = 0; i < this.buttons.length; i++)
				this.buttons[i].setListener(listener, isDirect);
	}

	public void updateOriginAndSize() {
	}

	public void updateOtherFlags() {
	}

	protected final void showDialog() {
		if (this.built)
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(AbstractMidlet.app);
		// The back key and outside taps cannot cancel the dialog.
		builder.setCancelable(false);
		if (this.message != null) {
			builder.setMessage(this.message);
		}
		if (this.labels != null) {
			final int buttonCount = this.labels.length;
			this.buttons = new ButtonElement[buttonCount];
			for (int i = 0; i < buttonCount; i++) {
				// -1 is used when codes is null; otherwise codes must be at least as long as
				// labels, or codes[i] throws.
				int code = -1;
				if (this.codes != null)
					code = this.codes[i];
				final ButtonElement button = new ButtonElement(code, "");
				if (this.listener != null)
					button.setListener(this.listener, this.listenerFlag);
				this.buttons[i] = button;
				ConfirmClickListener l = new ConfirmClickListener(this, button);
				// A dialog holds up to three buttons, so labels past the third still get a
				// ButtonElement but no dialog button.
				switch (i) {
					case 0:
						builder.setPositiveButton(this.labels[i], l);
						break;
					case 1:
						builder.setNegativeButton(this.labels[i], l);
						break;
					case 2:
						builder.setNeutralButton(this.labels[i], l);
						break;
				}
			}
		}
		AlertDialog dialog = builder.create();
		if (this.title != null)
			dialog.setTitle(this.title);
		dialog.show();

		built = true;
	}

	public View getOrCreateNative() {
		return this.ensureWindow();
	}
}
