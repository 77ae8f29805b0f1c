/*
 * Callback taking a CodedEvent and a string id on transitions.
 */
package app.window2;

import app.event2.CodedEvent;

public interface WindowListener {
	public void onTransition(CodedEvent e, String id);
}
