/*
 * Forwards Android clicks to a clickable ButtonElement as activate(true), which advances its
 * selection and posts event 260.
 */
package ui3;

import android.view.View;

final class ClickActionListener implements View.OnClickListener {
	private ButtonElement element;

	ClickActionListener(ButtonElement outer, ButtonElement element) {
		this.element = element;
	}

	public final void onClick(View v) {
		if (this.element.isClickable())
			this.element.activate(true);
	}
}
