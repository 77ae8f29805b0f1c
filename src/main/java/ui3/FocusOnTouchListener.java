/*
 * Requests focus for a touched view on press and on release, and returns false so the view still
 * handles the touch itself.
 */
package ui3;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
	FocusOnTouchListener(WebDisplay view) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!view.hasFocus()) {
					view.requestFocus();
				}
				break;
		}
		return false;
	}
}
