/*
 * Window object for dialogs. Both constructors build a native display with createDialogWindow from
 * the model's type, wrap it in a WindowHandler and pass it with the model to WindowObj. Offset,
 * transition, layout and stack callbacks are ignored, and views are keyed by name. Title and name
 * lookups read the backstack and top-item tables by pane number.
 */
package app.window;

import app.controller.LogController;
import app.window2.WindowHandler;
import ui3.WindowDisplay;
import view.model.View2;

import java.util.Hashtable;

public class DialogWindow extends WindowObj {

	/**
	 * Builds a new WindowData from the other dialog's model and creates a fresh native display
	 * before copying the stacks over.
	 */
	public DialogWindow(final DialogWindow other) {
		super(new WindowData(other.getModel()), new WindowHandler(
				createDialogWindow(other.getModel().getType())));
		copyStacksFrom(other);
	}

	public DialogWindow(final WindowData model) {
		super(model, new WindowHandler(
				createDialogWindow(model.getType())));
	}

	public static WindowDisplay createDialogWindow(final int type) {
		WindowDisplay dialog = null;
		// Only type 2, which is overlay in BaseWindow's table, is built. Any other type is logged,
		// and null is returned and handed to WindowHandler.
		if (type == 2) {
			dialog = WindowWrapper.createWindowObject(type);
		} else {
			LogController
					.getInstance()
					.log(LogController.ERROR,
							"DialogWindowObj.doCreateNuiWindow(): cannot handle this window type");
		}
		return dialog;
	}

	@Override
	public String getKey(final View2 view) {
		return view != null ? view.getName() : "invalid";
	}

	@Override
	public void onOffsetChanged(final int anticipated, final int current) {
		// nothing to do for dialogs
	}

	@Override
	public void onTransition(final int offset, final int requestedOrientation, final boolean removeOnPop, final int navigationFlags) {
		// nothing to do for dialogs
	}

	@Override
	public void onLayoutChanged(final Hashtable changedViews) {
		// nothing to do for dialogs
	}

	@Override
	public void onStackChanged(Hashtable updatedViews) {
		// nothing to do for dialogs
	}

	public String getDialogTitle(final int pane) {
		// Reads the backstack table by pane number. getDialogName reads the top items instead and
		// returns null when the pane has no view.
		return ((View2) getBackstackItems().get(new Integer(pane)))
				.getName();
	}

	public String getDialogName(final int pane) {
		String name = null;
		View2 panelview = (View2) getTopItems().get(new Integer(pane));
		if (panelview != null) {
			name = panelview.getName();
		}
		return name;
	}
}
