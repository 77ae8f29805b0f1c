/*
 * Session element sendCredentials that carries a form type string, sendform unless setFormType
 * replaces it.
 */
package app.session.commands;

public class SendCredentialsElement extends SessionElement {
	//=========================================================
	// 	Constructors
	//=========================================================

	public SendCredentialsElement() {
		super();
		setName("sendCredentials");
	}

	//=========================================================
	// 	getters and setters
	//=========================================================

	public String getFormType() {
		return formType;
	}

	/**
	 * No check is made on the value; null or an empty string is stored as given.
	 */
	public void setFormType(String formType) {
		this.formType = formType;
	}

	//=====================================================
	// 	member variables
	//=====================================================
	private String formType = "sendform";
}
