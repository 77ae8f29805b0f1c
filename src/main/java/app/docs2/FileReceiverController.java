/*
 * Tracks received files as UriDataObject entries in the inherited list, plus ThexFileData records
 * built from server metadata. The constructor and clearUris both empty the temporary folder for
 * purpose -3 with a filter that accepts every name. An "extractthexfiles" command replaces the
 * records. Each record reads its content from the matching received file while it is built, so the
 * uri list must already hold that file.
 */
package app.docs2;

import app.controller.LogController;
import app.controller.RequestHandler;
import app.platform.FileHandler;
import app.platform.NameFilter;
import app.session.commands.ExtractXFilesElement;
import app.session.commands.NamedElement;

import java.util.Enumeration;
import java.util.Vector;

public class FileReceiverController extends AbstractDocController implements
		RequestHandler {

	boolean receiving = false;
	final ThexFileExtractor thexExtractor = new ThexFileExtractor();
	final Vector thexFiles = new Vector();

	public FileReceiverController(final Vector vFiles,
			final boolean isReceiving) {
		super();
		setUrisAndReceiving(vFiles, isReceiving);
		FileHandler.getInstance().clearFolderMatching(optionsFor(-3), false, createFilter(-3));

	}

	/**
	 * Only purpose -3 yields a filter; any other purpose returns null.
	 */
	public NameFilter createFilter(final int purpose) {
		NameFilter filter = null;
		switch(purpose) {
			case -3:
				filter = new AcceptAllFilter(this);
				break;
			default:
				break;
		}
		return filter;
	}

	@Override
	public void onFilesDeleted() {
	}

	public void reset() {

		setUris((Vector) null);
		receiving = false;
		thexFiles.removeAllElements();

	}

	@Override
	public void executeCommand(final NamedElement message) {
		final String name = message.getName();
		if (name.equals("extractthexfiles")) {
			setThexFiles(((ExtractXFilesElement) message).getFiles());
		}
	}

	public void setUrisAndReceiving(final Vector fileUris,
			final boolean isReceiving) {
		super.setUris(super.createUriObjects(fileUris));
		receiving = isReceiving;
	}

	public boolean isReceiving() {
		return receiving;
	}

	public Vector getUris2() {
		return thexExtractor.inject();
	}

	/**
	 * Rebuilds the records from scratch; null input leaves them empty, and null elements are
	 * logged and skipped.
	 */
	void setThexFiles(final Vector thexFilesIn) {
		thexFiles.removeAllElements();
		if (thexFilesIn != null) {
			final Enumeration e = thexFilesIn.elements();
			while (e.hasMoreElements()) {
				final Settings2 nextElement = (Settings2) e
						.nextElement();
				if (nextElement != null) {
					final ThexFileData data = new ThexFileData(this,
							nextElement);
					thexFiles.addElement(data);
				} else {
					LogController.getInstance().log(LogController.TRACE, "FileReceiverController.setThexFiles(): could not extract thex file, uri was null");
				}

			}
		}
	}

	/**
	 * reset runs first and already sets the list to null, so the inherited clearUris has nothing
	 * left to empty; the temporary folder is cleared in between.
	 */
	@Override
	public void clearUris() {
		reset();
		thexExtractor.noop();
		FileHandler.getInstance().clearFolderMatching(optionsFor(-3), false, createFilter(-3));
		super.clearUris();
	}

	public Vector getThexFiles() {
		return thexFiles;
	}
}
