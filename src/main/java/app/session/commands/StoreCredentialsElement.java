/*
 * Credentials command storeCrendetials that carries one CredentialsConfig, null until
 * setCredentials provides it.
 */
package app.session.commands;

import credentials.CredentialsConfig;

public class StoreCredentialsElement extends CredentialsElement {

	//=========================================================
	// 	Constructors
	//=========================================================

	public StoreCredentialsElement() {
		super();
		setName("storeCrendetials");
	}

	//=========================================================
	// 	getters and setters
	//=========================================================

	public void setCredentials(CredentialsConfig credentials) {
		// Keeps the given reference; no copy is made.
		this.credentials = credentials;
	}

	/**
	 * Returns null when setCredentials has not been called, so callers must handle that case.
	 */
	public CredentialsConfig getCredentials() {
		return credentials;
	}
	//=========================================================
	// 	member variables
	//=========================================================

	private CredentialsConfig credentials = null;
}
