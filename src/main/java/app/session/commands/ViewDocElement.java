/*
 * GetDocElement named viewDoc whose constructor sets the document type to 1.
 */
package app.session.commands;

public class ViewDocElement extends GetDocElement {
	//=====================================================
	// 	Constructors
	//=====================================================

	public ViewDocElement() {
		super();
		setName("viewDoc");
		setDocType(1);
	}
}
