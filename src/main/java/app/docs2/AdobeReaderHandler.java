/*
 * Opens the handler's data URI as a PDF through a view intent. IntentHandler decides when to start
 * it and calls onFailure when no other app resolves it; onFailure then offers a store search URI
 * through a confirmation dialog.
 */
package app.docs2;

import android.content.Intent;
import android.net.Uri;

import app.controller.ApplicationController;

/**
 * Intent handler that opens PDF documents with a view intent
 */
class AdobeReaderHandler extends IntentHandler {

    /**
     * Hides the inherited field of the same name; both refer to the handler passed to the
     * constructor.
     */
    final TheDocHandler context;

    protected AdobeReaderHandler(final TheDocHandler context,
	    final String dataUri, final boolean useChooser) {
	super(context, dataUri, useChooser);
	this.context = context;
    }

    @Override
    protected Intent createIntent(final Uri uri) {

	final Intent intent = new Intent(Intent.ACTION_VIEW);
	intent.setDataAndType(uri, "application/pdf");
	return intent;
    }

    @Override
    protected void onFailure() {

	showConfirm(
		"market://search?q=pname:com.adobe.reader",
		ApplicationController.getInstance().getString(
			31),
		ApplicationController.getInstance().getString(
			59),
		ApplicationController.getInstance().getString(
			31),
		ApplicationController.getInstance().getString(
			9));
    }

}
