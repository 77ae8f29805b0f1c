/*
 * Flag element named replaceIndividualViews; it only sets its name and keeps the inherited flag.
 */
package app.session.commands;

public class ReplaceIndividualViewsElement extends FlagElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public ReplaceIndividualViewsElement() {
		super();
		setName("replaceIndividualViews");
	}

}
