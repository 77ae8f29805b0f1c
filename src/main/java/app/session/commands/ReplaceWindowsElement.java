/*
 * Flag element whose constructor names it replaceIndividualWindows; nothing else is added.
 */
package app.session.commands;

public class ReplaceWindowsElement extends FlagElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public ReplaceWindowsElement() {
		super();
		setName("replaceIndividualWindows");
	}

}
