/*
 * Supplies the intent EditOpenHandler uses for its file; only createIntent differs from the base
 * class.
 */
package app.docs2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Hands a file to another app with ACTION_SEND, the file as EXTRA_STREAM and a MIME type derived
 * from the file extension. With no app for it, the confirmation offers a market search link, as
 * for editing.
 */
class OpenHandler extends EditOpenHandler {

	protected OpenHandler(final TheDocHandler theDocHandler, final String uriString) {
		super(theDocHandler, uriString, true);
	}

	@Override
	protected Intent createIntent(final Uri fileUri) {
		// The extension is lowercased before lookup, so "Report.PDF" gives "pdf" and then
		// "application/pdf".
		final String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()).toLowerCase();
		final String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		final Intent i = new Intent(Intent.ACTION_SEND);
		i.setType(type != null ? type : "*/*");
		i.putExtra(Intent.EXTRA_STREAM, fileUri);
		return i;
	}
}
