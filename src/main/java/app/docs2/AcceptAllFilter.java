/*
 * Name filter that accepts every name, used where a folder clear should match all files.
 */
package app.docs2;

import app.platform.NameFilter;

public class AcceptAllFilter implements NameFilter {
	public AbstractUriMatcher controller;

	public AcceptAllFilter(final AbstractUriMatcher controller) {
		this.controller = controller;
	}
	@Override
	public boolean accept(final String name) {
			return true;
	}
	
}
