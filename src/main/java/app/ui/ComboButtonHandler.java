/*
 * Forwards click events (id 260) from a ComboElement's arrow button to every ComboBoxEventHandler
 * registered on that element, through onSelect with the text field's current text. Events arriving
 * while the element is detached are logged and dropped. Every path returns true.
 */
package app.ui;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.model.ComboBoxEventHandler;
import ui3.ChildInsertListener;
import ui3.ViewNode;

import java.util.Enumeration;

public class ComboButtonHandler implements ChildInsertListener {
	public ComboElement combo;

	public ComboButtonHandler(ComboElement element) {
		super();
		this.combo = element;
	}

	public boolean acceptChild(ViewNode node, int nEventId) {
		if (!combo.attached) {
			LogController.getInstance().log(LogController.TRACE, "ComboElement.BtnHandler.nUIEventCallback(): listener is not attached, ignoring the event");
			return true;
		}

		// Only events from arrowButton are handled; the text field has its own handler.
		if (node.nodeId != combo.arrowButton.nodeId) {
			return true;
		}

		switch (nEventId) {
			case 260:
				// This is the same lock used by the text field and list entry handlers; attached
				// is checked again inside it because detach can clear the flag after the first
				// check.
				synchronized (ApplicationController.class) {
					LogController.getInstance().log(LogController.TRACE, "ComboElement.BtnHandler.handleUiEvent(): combo element received click event");

					if (combo.attached) {
						for (Enumeration e = combo.listeners.elements(); e.hasMoreElements(); ) {
							ComboBoxEventHandler listener = (ComboBoxEventHandler) e.nextElement();
							listener.onSelect(new CodedEvent(node, nEventId), combo.textField.getText());
						}
					} else {
						LogController.getInstance().log(LogController.TRACE, "ComboElement.BtnHandler.nUIEventCallback(): listener is not attached, ignoring the event");
					}
				}
		}
		return true;
	}
}
