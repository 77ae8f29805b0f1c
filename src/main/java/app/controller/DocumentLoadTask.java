/*
 * A Runnable that delays one processDocument call on a handler, so the call can run on another
 * thread. run reads the public fields when it executes.
 */
package app.controller;

public class DocumentLoadTask implements Runnable {
	
	public AbstractParentHandler handler;
	public DocumentDataObject document;

	public DocumentLoadTask(AbstractParentHandler handler, DocumentDataObject document) {
		this.handler = handler;
		this.document = document;
	}
	
	@Override
	public void run() {
		handler.processDocument(document);
	}
}
