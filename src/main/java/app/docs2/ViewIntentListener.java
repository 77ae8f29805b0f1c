/*
 * Positive-button listener for the confirm dialog. It opens the stored URI with a view intent and
 * shows the error message through the handler if no activity can take it. In both cases it then
 * calls notifyListeners(true).
 */
package app.docs2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * class to handle user action on a shown view intent dialog
 * 
 */
class ViewIntentListener implements DialogInterface.OnClickListener {
    private final IntentHandler handler;
    private final String uri;;
    private final String errorTitle;
    private final String errorMessage;

    ViewIntentListener(final IntentHandler handler, final String uri,
	    final String errorTitle, final String errorMessage) {
	this.handler = handler;
	this.uri = uri;
	this.errorTitle = errorTitle;
	this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	try {
	    final Uri d = Uri.parse(uri);
	    final Intent intent = new Intent(Intent.ACTION_VIEW, d);
	    // Starts from the handler's context activity, the same one that built the dialog.
	    handler.context.activity.startActivity(intent);
	} catch (final ActivityNotFoundException anf) {
	    handler.showMessage(errorTitle, errorMessage);
	}
	handler.notifyListeners(true);
    }
}
