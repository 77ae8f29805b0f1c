/*
 * Maps a purpose code to the option strings passed to FileHandler calls.
 */
package app.docs2;

import java.util.Vector;

public class PurposeOptions {
	public PurposeOptions() {
	}

	/**
	 * Each call returns a fresh Vector, so callers such as buildOptions can append to it; 4 gives
	 * ["ReadWrite", "Edit"], and unknown codes give an empty Vector.
	 */
	public Vector optionsFor(final int purpose) {
		final Vector options = new Vector();
		switch (purpose) {
		case 1:
		case 2:
		case 3:
			options.addElement("ReadOnly");
			options.addElement("ViewSendOpen");
			break;
		case 4:
			options.addElement("ReadWrite");
			options.addElement("Edit");
			break;
		case -2:
			options.addElement("ReadWrite");
			options.addElement("Camera");
			break;
		case -1:
			options.addElement("ReadOnly");
			options.addElement("Preview");
			break;
		case -3:
			options.addElement("ReadOnly");
			options.addElement("Temp");
			break;
		}
		return options;
	}

}
