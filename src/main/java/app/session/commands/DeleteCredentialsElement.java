/*
 * Credentials command with no data, identified by the name set in its constructor.
 */
package app.session.commands;

public class DeleteCredentialsElement extends CredentialsElement {

	//=====================================================
	// 	Constructors
	//=====================================================

	public DeleteCredentialsElement() {
		super();
		setName("deleteCrendetials");
	}

}
