/*
 * Named element extractthexfiles that carries a Vector of files, null until setFiles is called.
 */
package app.session.commands;

import java.util.Vector;

public class ExtractXFilesElement extends NamedElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public ExtractXFilesElement() {
		super();
		setName("extractthexfiles");
	}

	//=====================================================
	// 	getters and setters
	//=====================================================
	/**
	 *
	 * @param s
	 */
	public void setFiles(Vector s) {
		// Keeps the caller's Vector by reference; no copy or null check is made.
		files = s;
	}

	/**
	 *
	 * @return Vector
	 */
	public Vector getFiles() {
		// Returns null if setFiles was never called, so callers must check before iterating.
		return files;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private Vector files = null;

}
