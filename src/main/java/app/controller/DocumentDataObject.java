/*
 * Pairs a URI, kept by UriDataObject, with the DocConfig it belongs to. Both are set once, in the
 * constructor.
 */
package app.controller;

import app.docs.DocConfig;

public class DocumentDataObject extends UriDataObject {
	
	private final DocConfig document;

	public DocumentDataObject(String uri, DocConfig document) {
		super(uri);
		this.document = document;
	}

	/**
	 * @return Returns the document.
	 */
	public DocConfig getDocument() {
		return document;
	}
}
