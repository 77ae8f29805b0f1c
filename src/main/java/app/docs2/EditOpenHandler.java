/*
 * Opens a document for editing through Android. createIntent receives the document's Uri and
 * builds an ACTION_EDIT intent whose type comes from the file extension. onFailure shows a
 * confirmation dialog.
 */
package app.docs2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.controller.ApplicationController;

class EditOpenHandler extends IntentHandler {

	final TheDocHandler handler;

	protected EditOpenHandler(final TheDocHandler theDocHandler,
			final String uriString, final boolean flag) {
		super(theDocHandler, uriString, flag);
		this.handler = theDocHandler;

	}

	@Override
	protected Intent createIntent(final Uri fileUri) {
		// For ".../report.pdf" the lowercased extension "pdf" gives "application/pdf"; an unknown
		// extension leaves the intent's type null.
		final String url = fileUri.toString();
		final String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
		final MimeTypeMap mime = MimeTypeMap.getSingleton();
		final String type = mime.getMimeTypeFromExtension(extension);
		final Intent i = new Intent(Intent.ACTION_EDIT);
		i.setDataAndType(fileUri, type);
		return i;
	}

	@Override
	protected void onFailure() {
		// The dialog passes a fixed search address and several application strings looked up by
		// index to the inherited showConfirm.
		showConfirm(
				"market://search?",
				ApplicationController.getInstance().getString(31),
				ApplicationController.getInstance().getString(51)
						+ " "
						+ ApplicationController.getInstance().getString(26),
				ApplicationController.getInstance().getString(31),
				ApplicationController.getInstance().getString(9));
	}
}
