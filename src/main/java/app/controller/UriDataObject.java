/*
 * Holds a URI and derives three values from it through FileHandler: a MIME type, a file name and a
 * file URI.
 */
package app.controller;

import app.platform.FileHandler;
import app.platform.FileNameException;

public class UriDataObject implements Tagged {
	private String uri;


	public UriDataObject(String uri) {
		super();
		setUri(uri);
	}

	/**
	 * @return Returns the uri.
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * @param uri The uri to set.
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Returns "invalid" when FileHandler finds no MIME type for the URI.
	 */
	public String getData() {
		String realType = FileHandler.getInstance().getMimeType(getUri());

		return (realType == null ? "invalid" : realType);
	}

	/**
	 * Both a FileNameException and a null name give "invalid", but only the exception is logged.
	 */
	public String getFileName() {
		String fileName;
		try {
			fileName = FileHandler.getInstance().extractFileName(getUri());
		} catch (FileNameException e) {
			LogController.getInstance().log(LogController.ERROR, "UriDataObj.getFileName(): cannot get file name");
			fileName = "invalid";
		}

		return (fileName == null ? "invalid" : fileName);
	}

	/**
	 * This reads the field directly, not through getUri.
	 */
	public String getType() {
		// We have to return the file uri, if possible
		return FileHandler.getInstance().getFileUriIfPossible(uri);
	}
}
