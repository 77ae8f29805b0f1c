/*
 * Pairs a display string with a Vector of items, which is kept by reference, returned as is and
 * may be null.
 */
package app.model;

import java.util.Vector;

public class ChoiceItem extends StringValue {

	private Vector items = null;
	
	public ChoiceItem(String text, Vector items) {
		super(text);
		this.items = items;
	}

	public Vector getItems() {
		return this.items;
	}	

}
