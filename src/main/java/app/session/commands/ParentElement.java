/*
 * Abstract typed element that keeps child views in a Hashtable keyed by each child's type.
 */
package app.session.commands;

import app.window.ViewSource;
import java.util.Hashtable;

public abstract class ParentElement extends TypedElement {

	//=====================================================
	// 	member methods
	//=====================================================
	public void addChild(ViewSource child) {
		// A child whose type matches an earlier child's replaces it, because the type is the key.
		children.put(new Integer(child.getType()), child);
	}

	public Hashtable getChildren() {
		return children;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private Hashtable children = new Hashtable();
}
