/*
 * Neutral-button listener for the message dialog. Pressing it only reports completion through
 * notifyListeners(true), which releases whoever waits on the handler once the dialog closes.
 */
package app.docs2;

import android.content.DialogInterface;

/**
 * class to handle the dismissal of a shown message dialog
 * 
 */
class DismissListener implements DialogInterface.OnClickListener {

    private final IntentHandler handler;

    DismissListener(IntentHandler handler) {
	this.handler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	handler.notifyListeners(true);
    }
}
