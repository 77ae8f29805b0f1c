/*
 * Decides whether a UriDataObject matches a server-supplied name. When VersionChecker.isVersion13
 * is true it compares the entry's uri, otherwise its type, and if the version check fails it logs
 * the error and reports no match.
 */
package app.docs2;

import app.controller.LogController;
import app.controller.UriDataObject;
import app.controller.VersionChecker;
import app.controller.WrappedException;

public abstract class AbstractUriMatcher extends PurposeOptions {
	
	public boolean matchesServerName(final String name, final UriDataObject uriObj) {
		boolean result = false;
		String toMatch;
		try {
			if (VersionChecker.isVersion13()) {
				toMatch = uriObj.getUri();
			} else {
				toMatch = uriObj.getType();
			}
			if (toMatch != null && toMatch.equals(name)) {
				result = true;
			} 
		} catch (WrappedException e) {
			LogController.getInstance().log(LogController.ERROR, "Could not determine the server version", e);
		}
		return result;
		
	}

}
