/*
 * Standard view that, while hasHeader is set, appends a SettingsAction to each pane vector passed
 * to setPanes.
 */
package view.model;

import app.model.SettingsAction;

import java.util.Vector;

public class HeaderedView extends StandardView {
	boolean hasHeader;

	public HeaderedView() {
		super(1);
		hasHeader = true;
		setPanes(new Vector());
	}

	/**
	 * hasHeader is not copied here, so it stays false and later setPanes calls add no
	 * SettingsAction.
	 */
	public HeaderedView(HeaderedView modelView) {
		super(modelView);
	}

	@Override
	public void setPanes(Vector panes) {
		if (hasHeader) {
			panes.addElement(new SettingsAction());
		}
		super.setPanes(panes);
	}

	@Override
	public View2 copy() {
		return new HeaderedView(this);
	}
}
