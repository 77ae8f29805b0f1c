/*
 * Keeps a stack of at most 20 frame IDs. navigate pushes, pops, or pops and then pushes, depending
 * on the action code. An ID equal to the top is not pushed again, and a pop leaves the top alone
 * when it equals the given ID.
 */
package app.window;

import java.util.Enumeration;
import java.util.Vector;

public class NavigationHistory {
	private final Vector history = new Vector();

	NavigationHistory() {
	}

	NavigationHistory(final NavigationHistory other) {
		final Enumeration e = other.history.elements();
		while (e.hasMoreElements()) {
			history.addElement(e.nextElement());
		}
	}

	private void pushEntry(final String frameID) {
		// For example, [a,b] stays [a,b] when b is pushed and becomes [a,b,c] when c is pushed;
		// the 21st entry drops the oldest one.
		if (history.size() == 0
				|| (peek() != null && !peek().equals(frameID)))
			history.addElement(frameID);
		if (history.size() > 20)
			history.removeElementAt(0);
	}

	private String popEntry(final String frameID) {
		String id = null;

		// Returns the removed ID, or null when the history is empty or its top equals frameID.
		if (history.size() > 0
				&& !((String) history.elementAt(history.size() - 1))
						.equals(frameID)) {
			id = (String) history.elementAt(history.size() - 1);
			history.removeElementAt(history.size() - 1);
		}
		return id;
	}

	public void clear() {
		history.removeAllElements();
	}

	public void navigate(final String frameID, final int action) {
		// Action 3 pops the top unless it equals frameID and then pushes frameID, so frameID ends
		// on top. Codes other than 0, 1 and 3 do nothing.
		switch (action) {
		case 0:
			popEntry(frameID);
			break;
		case 1:
			pushEntry(frameID);
			break;
		case 3:
			popEntry(frameID);
			pushEntry(frameID);
			break;
		}
	}

	String peek() {
		return history.size() > 0 ? (String) history
				.elementAt(history.size() - 1) : null;
	}

	String peekPrevious() {
		return history.size() > 1 ? (String) history.elementAt(history.size() - 2) : null;
	}
}
