/*
 * Parent element named removeWin with no fields of its own.
 */
package app.session.commands;

public class RemoveWinElement extends ParentElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public RemoveWinElement() {
		super();
		setName("removeWin");
	}

}
