/*
 * Keeps a list of UriDataObject entries, finds one by server name through the inherited matcher,
 * and deletes entries both from storage through FileHandler and from the list. The list may be
 * null: clearUris sets it to null, addUri recreates it, and the search and delete methods check
 * for null first. Subclasses supply onFilesDeleted, which deleteAll calls once after removing the
 * files.
 */
package app.docs2;

import app.controller.LogController;
import app.controller.UriDataObject;
import app.platform.FileHandler;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractDocController extends AbstractUriMatcher implements
		HasUriList {

	Vector uris = new Vector();

	public abstract void onFilesDeleted();

	/**
	 * Returns the first entry that passes matchesServerName, or null when name or the list is null
	 * or nothing matches; the loop condition stops once uri is set.
	 */
	public UriDataObject findByName(final String name) {
		UriDataObject uri = null;
		Enumeration elements;
		if (name != null && uris != null) {
			elements = uris.elements();
			for (; uri == null && elements.hasMoreElements();) {

				final UriDataObject uriObj = (UriDataObject) elements
						.nextElement();
				if (matchesServerName(name, uriObj)) {
					uri = uriObj;
				}
			}
		}

		return uri;
	}

	/**
	 * The stored document is deleted before the entry leaves the list; a null argument is only
	 * logged.
	 */
	public void deleteFile(final UriDataObject uriObj) {
		if (uriObj != null) {
			FileHandler.getInstance().deleteDocument(uriObj.getUri());
			if (uris != null) {
				uris.removeElement(uriObj);
			}
		} else {
			LogController.getInstance().log(LogController.ERROR, "AbstractExternalFileController.deleteFile(): uriObj is null, cannot delete doc");
		}
	}

	@Override
	public Vector getUris() {
		return uris;
	}

	public void setUris(final Vector uris) {
		this.uris = uris;
	}

	/**
	 * Turns uri strings into new entries in the same order; null input gives null, and null
	 * elements are logged and skipped, so ["a", null, "b"] yields two entries.
	 */
	public Vector createUriObjects(final Vector fileUris) {
		Vector loadedFiles = null;
		if (fileUris != null) {
			loadedFiles = new Vector();
			final Enumeration eFiles = fileUris.elements();
			while (eFiles.hasMoreElements()) {
				final String nextFile = (String) eFiles.nextElement();
				if (nextFile != null) {
					final UriDataObject uriObj = new UriDataObject(nextFile);
					loadedFiles.addElement(uriObj);
				} else {
					LogController.getInstance().log(LogController.ERROR, "AbstractExternalFileController.createUriObjFromStrings(): cannot create uri data object, element was null");
				}

			}
		}
		return loadedFiles;
	}

	public void addUri(final UriDataObject uriObj) {
		if (uris == null) {
			uris = new Vector();
		}
		uris.addElement(uriObj);
	}

	/**
	 * Empties and then discards the list, so getUris returns null until addUri or setUris supplies
	 * a new one.
	 */
	public void clearUris() {
		if (uris != null) {
			uris.removeAllElements();
			uris = null;
		}

	}

	/**
	 * Empties the list but keeps the Vector; onFilesDeleted runs even when the list is null.
	 */
	public void deleteAll() {
		if (uris != null) {
			final Enumeration eDocs = uris.elements();
			while (eDocs.hasMoreElements()) {
				final UriDataObject nextObj = (UriDataObject) eDocs
						.nextElement();
				FileHandler.getInstance().deleteDocument(nextObj.getUri());
			}
			uris.removeAllElements();

		}
		onFilesDeleted();

	}

}
