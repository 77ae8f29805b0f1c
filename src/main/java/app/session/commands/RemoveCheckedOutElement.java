/*
 * Session command removeCheckedOut that accumulates DocRange entries in a Vector, kept in the
 * order they are added.
 */
package app.session.commands;

import app.docs.DocRange;
import java.util.Vector;

public class RemoveCheckedOutElement extends SessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public RemoveCheckedOutElement() {
		super();
		setName("removeCheckedOut");
	}

	//=====================================================
	// 	getters and setters
	//=====================================================

	public void addCheckedOut(DocRange id) {
		// Duplicates are kept; adding the same range twice stores it twice.
		checkedOut.addElement(id);
	}

	/**
	 * Returns the live Vector, so callers can change the list without going through addCheckedOut.
	 */
	public Vector getCheckedOut() {
		return checkedOut;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private final Vector checkedOut = new Vector();
}
