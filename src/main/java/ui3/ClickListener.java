/*
 * Forwards Android clicks to a TableButtonGroup by calling activate(true), but only while the
 * group is clickable.
 */
package ui3;

import android.view.View;

final class ClickListener implements View.OnClickListener {
	private TableButtonGroup component;

	ClickListener(TableButtonGroup outer, TableButtonGroup component) {
		this.component = component;
	}

	public final void onClick(View v) {
		if (this.component.isClickable()) {
			this.component.activate(true);
		}
	}
}
