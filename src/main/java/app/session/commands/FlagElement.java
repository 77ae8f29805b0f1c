/*
 * Parent element carrying an integer flag that is always 1, since nothing in the class assigns it
 * after initialisation.
 */
package app.session.commands;

public class FlagElement extends ParentElement {
	//=====================================================
	// 	member variables
	//=====================================================
	private int flag = 1;

	//=====================================================
	// 	getters and setters
	//=====================================================

	/**
	 *
	 * @return int
	 */
	public int getFlag() {
		return flag;
	}

}
