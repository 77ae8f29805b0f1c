/*
 * Session command named beginSendDoc that holds a Vector of documents to send, empty by default.
 */
package app.session.commands;

import java.util.Vector;

public class BeginSendDocElement extends SessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public BeginSendDocElement() {
		super();
		setName("beginSendDoc");
	}

	//=====================================================
	// 	getters and setters
	//=====================================================

	/**
	 *
	 * @param docs the documents to set
	 */
	public void setDocs(Vector docs) {
		// Keeps the caller's Vector by reference, so later changes the caller makes to it are seen
		// here; null replaces the default empty Vector.
		this.docs = docs;
	}

	/**
	 *
	 * @return Vector
	 */
	public Vector getDocs() {
		return docs;
	}

	//=====================================================
	// 	member variables
	//=====================================================

	private Vector docs = new Vector();
}
