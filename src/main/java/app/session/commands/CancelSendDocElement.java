/*
 * Session command with no fields beyond its name, cancelSendDoc.
 */
package app.session.commands;

public class CancelSendDocElement extends SessionCommand {
	//=====================================================
	// 	Constructors
	//=====================================================

	public CancelSendDocElement() {
		super();
		setName("cancelSendDoc");
	}
}
