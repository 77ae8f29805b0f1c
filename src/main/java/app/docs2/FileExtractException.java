/*
 * Failure raised while reading an entry out of a received archive, optionally wrapping the
 * underlying cause.
 */
package app.docs2;

import app.controller.NestedException;

public class FileExtractException extends NestedException {

	public FileExtractException(final String message) {
		super(message);
	}
	
	public FileExtractException(final String message, final Throwable thr) {
		super(message, thr);
	}

}
