/*
 * Callback through which SendCredentialsHandler passes the form type of a send-credentials command
 * to each registered listener.
 */
package app.session;

public interface CredentialListener {
	void receiveCredentials(String formType);
}
