/*
 * Singleton that manages locally stored documents by purpose code: it saves and finds document
 * files through TheDocHandler and FileHandler, keeps DocumentDataObject entries in three caches,
 * tracks checked-out DocConfig ranges and opens documents through the handler. Purposes 1, 2 and 3
 * share one cache, -1 and 4 each have their own, and other codes have none. Entries enter a cache
 * only through updateCache, which getOrFetchDoc and saveDoc call.
 */
package app.docs2;

import ui3.NativeDisplayObject;

import app.controller.DocumentDataObject;
import app.controller.LogController;
import app.controller.UriDataObject;
import app.docs.DocConfig;
import app.docs.DocRange;
import app.platform.FileHandler;
import app.platform.FileNameException;
import app.platform.NameFilter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TheDocController extends AbstractUriMatcher {

	final Hashtable cacheByPurpose = new Hashtable();
	final Vector checkedOut = new Vector();
	final TheDocHandler handler = new TheDocHandler();
	static TheDocController instance;

	public static void resetInstance() {
		instance = null;
	}

	public static TheDocController getInstance() {
		if (instance == null) {
			instance = new TheDocController();
		}
		return instance;
	}

	TheDocController() {
		for (int i = 0; i < 3; i++) {
			cacheByPurpose.put(new Integer(i), new Vector());
		}
	}

	/**
	 * For purposes -1, 1, 2 and 3 the cache is cut back to one entry after each add: the older
	 * first entry is dropped, and its file is deleted unless it has the same uri. Since 1, 2 and 3
	 * share a cache, saving a purpose-2 document evicts a purpose-1 one.
	 */
	void updateCache(final DocumentDataObject uriObj) {
		if (uriObj != null) {
			final Vector filesForPurpose = purposeCache(uriObj.getDocument()
					.getType());
			if (filesForPurpose != null) {
				filesForPurpose.addElement(uriObj);
				// single-file purposes keep only the newest entry
				switch (uriObj.getDocument().getType()) {
				case -1:
				case 1:
				case 2:
				case 3:
					if (filesForPurpose.size() > 1) {
						final DocumentDataObject nextName = (DocumentDataObject) filesForPurpose
								.elementAt(0);
						if (!uriObj.getUri().equals(nextName.getUri())) {
							removeFromCache(nextName);
						}
						filesForPurpose.removeElementAt(0);
					}
					break;
				default:
					break;
				}

			} else {
				LogController.getInstance().log(LogController.ERROR, "TheDocController.updateCacheAndMap(): filesForPurpose are null, cannot update them");
			}

		} else {
			LogController.getInstance().log(LogController.ERROR, "TheDocController.updateCacheAndMap(): uridataObj is null, cannot update the cache");
		}
	}

	public DocumentDataObject findByName(final String name) {
		DocumentDataObject uri = null;
		Vector vector;
		Enumeration elements;
		if (name != null) {
			for (int i = 0; uri == null && i < 3; i++) {
				vector = (Vector) cacheByPurpose.get(new Integer(i));
				if (vector != null) {
					elements = vector.elements();
					for (; uri == null && elements.hasMoreElements();) {
						final DocumentDataObject uriObj = (DocumentDataObject) elements
								.nextElement();
						if (matchesServerName(name, uriObj)) {
							uri = uriObj;
						}
					}

				}
			}
		}

		return uri;
	}

	/**
	 * Token-file purposes get a DocTokenPrefixFilter, purpose 4 accepts every name, and other
	 * codes get null.
	 */
	public NameFilter filterFor(final int purpose) {
		NameFilter filter = null;
		switch (purpose) {
		case -1:
		case 1:
		case 2:
		case 3:
			filter = new DocTokenPrefixFilter(this);
			break;

		case 4:
			filter = new AcceptAllFilter(this);
			break;

		}
		return filter;
	}

	/**
	 * Example: buildOptions(4, 7) gives ["ReadWrite", "Edit", "7"], and buildFullOptions(4, 7, 3,
	 * 9) appends "3" then "9".
	 */
	public Vector buildOptions(final int purpose, final int startIndex) {
		final Vector options = optionsFor(purpose);
		options.addElement(Integer.toString(startIndex));
		return options;
	}

	public Vector buildFullOptions(final int purpose, final int startIndex,
			final int count, final int endIndex) {
		final Vector options = buildOptions(purpose, startIndex);
		options.addElement(Integer.toString(count));
		options.addElement(Integer.toString(endIndex));
		return options;
	}

	/**
	 * Each cached file is deleted and the cache emptied before the purpose's folder is cleared;
	 * codes without a cache get only the folder clear.
	 */
	void clearPurpose(final int purpose) {
		Enumeration eDocs;
		final Vector purposeCache = purposeCache(purpose);
		if (purposeCache != null) {
			eDocs = purposeCache.elements();
			while (eDocs.hasMoreElements()) {
				final UriDataObject nextObj = (UriDataObject) eDocs
						.nextElement();
				FileHandler.getInstance().deleteDocument(nextObj.getUri());
			}
			purposeCache.removeAllElements();

		}
		FileHandler.getInstance().clearFolderMatching(optionsFor(purpose),
				false, filterFor(purpose));
	}

	/**
	 * clearPurpose(1) also empties the entries for purposes 2 and 3, since they share its cache
	 * and its option strings.
	 */
	public void refresh() {
		clearPurpose(-1);
		clearPurpose(1);
		refreshList();
	}

	public void refreshCheckedOut() {
		clearPurpose(4);
		refreshList();
	}

	public void refreshList() {
		final Vector options = optionsFor(4);
		FileHandler.getInstance().clearFolder(options, false);
	}

	/**
	 * refresh must run first, while the caches still list the files it deletes; the final loop
	 * only empties the caches. Dropping the instance makes the next getInstance build a new
	 * controller.
	 */
	public void dispose() {
		refresh();
		checkedOut.removeAllElements();
		instance = null;
		handler.close();
		for (int i = 0; i < 3; i++) {
			final Vector vPurposeCache = (Vector) cacheByPurpose.get(new Integer(
					i));
			vPurposeCache.removeAllElements();
		}

	}

	/**
	 * An end index of -2 on docRange matches any end: start 5 with end -2 matches a range with
	 * start 5 and end 8.
	 */
	boolean matchesDoc(final DocRange docRange, final DocConfig range) {
		return docRange.getStartIndex() == range.getStartIndex()
				&& (docRange.getEndIndex() == range.getEndIndex() || docRange
						.getEndIndex() == -2);
	}

	public void addCheckedOut(final DocConfig range) {
		boolean contains = false;
		final Enumeration eCheckedOut = checkedOut.elements();
		while (contains == false && eCheckedOut.hasMoreElements()) {
			final DocConfig other = (DocConfig) eCheckedOut.nextElement();
			if (range.sameAs(other)) {
				contains = true;
			}
		}
		if (!contains) {
			checkedOut.addElement(range);
		}
	}

	/**
	 * Each open method blocks until TheDocHandler has run its handler on the main thread, then
	 * returns that handler's result.
	 */
	public int countForFlag(final UriDataObject uriObj, final boolean forRead) {
		return handler.openFor(uriObj.getUri(), forRead);
	}

	public int countForFlagNoCache(final UriDataObject uriObj,
			final boolean forRead) {
		return handler.openForNoCache(uriObj.getUri(), forRead);
	}

	public int countFor(final UriDataObject uriObj) {
		return handler.openFor(uriObj.getUri());

	}

	public int countForType(final UriDataObject uriObj, final NativeDisplayObject nDO) {
		return handler.openWith(uriObj.getUri());
	}

	/**
	 * Cache keys: 1, 2 and 3 map to 0, -1 to 1 and 4 to 2; any other code, such as -2 or -3, gets
	 * null.
	 */
	Vector purposeCache(final int purpose) {
		int cacheKey = -1;
		switch (purpose) {
		case 1:
		case 2:
		case 3:
			cacheKey = 0;
			break;
		case -1:
			cacheKey = 1;
			break;
		case 4:
			cacheKey = 2;
			break;
		}
		return cacheKey == -1 ? null : (Vector) cacheByPurpose.get(new Integer(
				cacheKey));
	}

	/**
	 * Matches are collected first and removed in a second loop, because removing from a Vector
	 * while enumerating it skips elements.
	 */
	public void removeCheckedOut(final DocRange docRange) {
		final Vector running = new Vector();
		Enumeration checkedOutEnum = checkedOut.elements();
		while (checkedOutEnum.hasMoreElements()) {
			final DocConfig range = (DocConfig) checkedOutEnum
					.nextElement();
			if (matchesDoc(docRange, range)) {
				running.addElement(range);
			}
		}
		checkedOutEnum = running.elements();
		while (checkedOutEnum.hasMoreElements()) {
			final DocConfig range = (DocConfig) checkedOutEnum
					.nextElement();
			try {
				// Fetching may add the document to the cache just before deleteDoc removes it; the
				// range leaves checkedOut even when this fails.
				final DocumentDataObject uriObj = getOrFetchDoc(range);
				if (uriObj != null) {
					deleteDoc(uriObj);
				} else {
					LogController.getInstance().log(LogController.TRACE, "TheDocController.removeFromCheckedOut(): uri is null. File will not be deleteted.");
				}
			} catch (final FileNameException e) {
				LogController.getInstance().log(LogController.ERROR, "TheDocController.removeFromCheckedOut(): Could not get uri for file. Hence file cannot be deleted.");
			}
			checkedOut.removeElement(range);
		}
		final Vector purposeCache = purposeCache(4);
		Vector options;
		// A -2 end clears folders by start index alone; otherwise count and end join the options.
		if (docRange.getEndIndex() == -2) {
			options = buildOptions(4, docRange.getStartIndex());
			FileHandler.getInstance().clearFolderMatching(options, true, new AcceptAllFilter(this));
		} else {
			options = buildFullOptions(4,
					docRange.getStartIndex(), docRange.getCount(), docRange
							.getEndIndex());
			FileHandler.getInstance().clearFolderMatching(options, true, new AcceptAllFilter(this));
		}
		refreshList();
		// Purpose-4 cache entries for the range are dropped in the same two passes; this loop
		// deletes no files.
		final Vector toDelete = new Vector();
		checkedOutEnum = purposeCache.elements();
		while (checkedOutEnum.hasMoreElements()) {
			final DocumentDataObject uriData = (DocumentDataObject) checkedOutEnum.nextElement();
			if (matchesDoc(docRange, uriData.getDocument())) {
				toDelete.addElement(uriData);
			}
		}
		checkedOutEnum = toDelete.elements();
		while (checkedOutEnum.hasMoreElements()) {
			final DocumentDataObject uriData = (DocumentDataObject) checkedOutEnum.nextElement();
			purposeCache.removeElement(uriData);
		}
		refresh();

	}

	public synchronized void deleteDoc(final DocumentDataObject uriObj) {
		if (uriObj != null) {
			final Vector purposeCache = purposeCache(uriObj.getDocument()
					.getType());
			removeFromCache(uriObj);
			purposeCache.removeElement(uriObj);
		} else {
			LogController.getInstance().log(LogController.ERROR, "TheDocController.deleteDoc(): uriObj is null, cannot delete doc");
		}
	}

	/**
	 * Leaves the cache untouched, so callers remove the entry themselves, as deleteDoc and
	 * updateCache do; the folder cleared is the one for the document's type and start index.
	 */
	void removeFromCache(final DocumentDataObject uriObj) {
		final DocConfig range = uriObj.getDocument();
		FileHandler.getInstance().deleteDocument(uriObj.getUri());
		final Vector options = buildOptions(range.getType(), range
				.getStartIndex());
		FileHandler.getInstance().clearFolder(options, true);
	}

	/**
	 * When no file exists under the range's full options and file name, this returns null. A
	 * cached entry with an equal uri is reused; otherwise a new one goes through updateCache,
	 * which may evict an older file.
	 */
	public DocumentDataObject getOrFetchDoc(final DocConfig range)
			throws FileNameException {
		DocumentDataObject uriObj = null;
		final Vector options = buildFullOptions(range.getType(), range
				.getStartIndex(), range.getCount(), range.getEndIndex());
		final String uri = handler.getUriFromVector(options, range
				.getFileName());
		if (uri != null) {
			final Vector purposeCache = purposeCache(range.getType());
			Enumeration e;
			if (purposeCache != null) {
				e = purposeCache.elements();
				for (; uriObj == null && e.hasMoreElements();) {
					final DocumentDataObject nextObj = (DocumentDataObject) e
							.nextElement();
					if (nextObj.getUri().equals(uri)) {
						uriObj = nextObj;
					}
				}
			}

			if (uriObj == null) {
				uriObj = new DocumentDataObject(uri, range);
				updateCache(uriObj);
			}
		}
		return uriObj;
	}

	/**
	 * Only ranges with a token are looked up, through the singleton rather than this object; a
	 * FileNameException yields null.
	 */
	public DocumentDataObject getAndProcessDoc(final DocConfig range) {
		DocumentDataObject uriObj = null;
		try {
			if (range.hasToken()) {
				uriObj = getInstance().getOrFetchDoc(range);
			}
		} catch (final FileNameException e) {
			LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetDocHandler.getAndProcessDoc(): cannot get file uri");
		}
		return uriObj;
	}

	/**
	 * A null uri from the handler, as when data is null, gives null and leaves the cache
	 * unchanged.
	 */
	public DocumentDataObject saveDoc(final DocConfig range, final byte[] data) {
		final String uri = handler.saveDoc(range.getFileName(),
				buildFullOptions(range.getType(), range.getStartIndex(),
						range.getCount(), range.getEndIndex()), data);
		DocumentDataObject uriObj;
		if (uri != null) {
			uriObj = new DocumentDataObject(uri, range);
			updateCache(uriObj);
		} else {
			uriObj = null;
		}
		return uriObj;
	}

	public void clearTokenFiles() {
		FileHandler.getInstance().deleteFiles(new DocTokenPrefixFilter(this));
	}

	public Vector getCheckedOut() {
		return checkedOut;
	}

	public void clearHandler() {
		handler.stop();

	}
}
