/*
 * On focus gain, highlights a TableButtonGroup (only if selectedColor has nonzero alpha) and posts
 * event 256. On focus loss, it posts 257 to the outer group and removes the highlight.
 */
package ui3;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
	private TableButtonGroup outer;
	private TableButtonGroup element;

	FocusChangeListener(TableButtonGroup outer, TableButtonGroup element) {
		this.outer = outer;
		this.element = element;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			TableButtonGroup.applyStyle(this.element, this.element, (this.element.selectedColor & 0xFF000000) != 0);
			WindowManager.postEvent(this.element, 256);
		} else {
			WindowManager.postEvent(this.outer, 257);
			TableButtonGroup.applyStyle(this.element, this.element, false);
		}
	}
}
