/*
 * Negative-button listener for the confirm dialog. Pressing it reports the handler finished
 * through notifyListeners(true), the same call DismissListener makes.
 */
package app.docs2;

import android.content.DialogInterface;

/**
 * class to handle the cancel action on a shown view intent dialog
 * 
 */
class CancelListener implements DialogInterface.OnClickListener {

    private final IntentHandler handler;

    CancelListener(IntentHandler handler) {
	this.handler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	handler.notifyListeners(true);
    }
}
