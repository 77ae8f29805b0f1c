/*
 * Abstract session command adding a document name, null until setDocName is called;
 * GetDocElement's toRequest uses it as the request token.
 */
package app.session.commands;

public abstract class NamedSessionCommand extends SessionCommand {

	//=====================================================
	// 	getters and setters
	//=====================================================

	/**
	 *
	 * @return Name
	 */
	public String getDocName() {
		return docName;
	}

	/**
	 *
	 * @param name
	 */
	public void setDocName(String name) {
		docName = name;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private String docName = null;

}
