package app.docs2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.controller.ApplicationController;

/**
 * Hands a file to another app with ACTION_SEND, the file as EXTRA_STREAM and a MIME type derived
 * from the file extension.
 */
class OpenHandler extends IntentHandler {

	final TheDocHandler handler;

	protected OpenHandler(final TheDocHandler theDocHandler, final String uriString) {
		super(theDocHandler, uriString, true);
		this.handler = theDocHandler;
	}

	@Override
	protected Intent createIntent(final Uri fileUri) {
		final String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()).toLowerCase();
		final String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		final Intent i = new Intent(Intent.ACTION_SEND);
		i.setType(type != null ? type : "*/*");
		i.putExtra(Intent.EXTRA_STREAM, fileUri);
		return i;
	}

	/**
	 * Shows a confirmation that offers a market search link, as for editing.
	 */
	@Override
	protected void onFailure() {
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
