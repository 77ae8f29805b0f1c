/*
 * Shows a TableButtonGroup's highlight from touch down until release or cancel; the highlight
 * appears only when selectedColor has nonzero alpha.
 */
package ui3;

import android.view.MotionEvent;
import android.view.View;

final class PressTouchListener implements View.OnTouchListener {
	private TableButtonGroup component;

	PressTouchListener(TableButtonGroup outer, TableButtonGroup component) {
		this.component = component;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				TableButtonGroup.applyStyle(this.component, this.component, (this.component.selectedColor & 0xFF000000) != 0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				TableButtonGroup.applyStyle(this.component, this.component, false);
				break;
		}
		// Returning false leaves the event to the view, so its own click handling still runs.
		return false;
	}
}
