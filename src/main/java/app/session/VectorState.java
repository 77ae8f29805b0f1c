/*
 * Text state whose list starts as null rather than empty. Initialize creates the list or empties
 * it, and release empties it and sets it back to null. A list given through setItems is emptied in
 * place by either call.
 */
package app.session;

import java.util.Vector;

public class VectorState extends TextState {
	private Vector items = null;

	@Override
	void release() {
		super.release();
		if(items != null) {
			items.removeAllElements();
			items = null;
		}
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	@Override
	void initialize() {
		super.initialize();
		if(items != null) items.removeAllElements();
		else items = new Vector();
	}

	public Vector getItems() {
		return items;
	}

}
