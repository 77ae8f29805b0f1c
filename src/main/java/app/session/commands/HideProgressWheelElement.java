/*
 * Parent element named hideProgressWheel; it adds no fields to ParentElement.
 */
package app.session.commands;

public class HideProgressWheelElement extends ParentElement {

	//=========================================================
	// 	Constructors
	//=========================================================

	public HideProgressWheelElement() {
		super();
		setName("hideProgressWheel");
	}
}
