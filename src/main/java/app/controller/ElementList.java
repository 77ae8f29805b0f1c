package app.controller;

import java.util.Vector;

public class ElementList {
	
	private Vector elements = null;
	
	/**
	 * @return Returns the elements.
	 */
	public Vector getElements() {
		return elements;
	}
	
	/**
	 * @param elements The elements to set.
	 */
	public void setElements(Vector elements) {
		this.elements = elements;
	}
	
	// remove all previous elements
	public void clear() {
		clearElements();
	}
	
	
	/**
	 * Empties the vector before dropping it, so anyone still holding it from getElements() sees it
	 * empty. Afterwards getElements() returns null.
	 */
	public void clearElements() {
		if (elements != null) {
			elements.removeAllElements();
			elements = null;
		}
	}	
}
