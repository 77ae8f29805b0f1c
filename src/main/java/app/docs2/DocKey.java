/*
 * Exception type that passes an error code and message straight to DocException.
 */
package app.docs2;

import app.docs.DocException;

public class DocKey extends DocException {

	public DocKey(int errorCode, String message) {
		super(errorCode, message);
	}

}
