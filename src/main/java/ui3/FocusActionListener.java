/*
 * Makes a visible ButtonElement its parent's focused child when its view gains focus; losing focus
 * is ignored.
 */
package ui3;

import android.view.View;

final class FocusActionListener implements View.OnFocusChangeListener {
	private ButtonElement element;

	FocusActionListener(ButtonElement outer, ButtonElement element) {
		this.element = element;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus && this.element.isVisible() && this.element.parent instanceof NativeDisplayObject)
			((NativeDisplayObject) this.element.parent).setFocusedChild(this.element);
	}
}
