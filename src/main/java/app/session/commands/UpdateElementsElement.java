/*
 * Parent element named updateElements, holding children through ParentElement's type-keyed table.
 */
package app.session.commands;

public class UpdateElementsElement extends ParentElement {

	//=========================================================
	// 	Constructors
	//=========================================================

	public UpdateElementsElement() {
		super();
		setName("updateElements");
	}
}
