/*
 * Flag element named redraw; its flag stays at the inherited value 1.
 */
package app.session.commands;

public class RedrawElement extends FlagElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public RedrawElement() {
		super();
		setName("redraw");
	}

}
