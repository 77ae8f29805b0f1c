package app.session;

import app.controller.Tagged;

/**
 * An entity object holding a username, a password and a server value.
 */
public class Credentials implements Tagged {

  /**
   * The user name.
   */
	private String username = "invalid";

  /**
   * The password used for authentication.
   */
	private String password = "invalid";

  /**
   * The target server for authentication.
   */
	private String server = "invalid";

  /**
   * The current session id.
   */
  private String sessionId = "invalid";


  /**
   * Gets the session id.
   *
   * @return the session id.
   */
  public String getSessionId() {
    // Reads "invalid" until setSessionId is called. This class has no reset method, unlike the
    // session state classes.
    return this.sessionId;
  }

  /**
   * Sets the session id.
   *
   * @param sessionId  the session id.
   */
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Gets the username.
	 *
   * @return the username.
   */
	public String getUsername() {
		return this.username;
	}

  /**
   * Sets the username.
   *
   * @param username the username.
   */
	public void setUsername(String username) {
		this.username = username;
	}

  /**
   * Gets the password.
   *
   * @return the password.
   */
	public String getPassword() {
		return this.password;
	}

  /**
   * Sets the password.
   *
   * @param password the password.
   */
	public void setPassword(String password) {
		// Stored as given, null or empty included. getPassword returns the last value set, or
		// "invalid" if none was set.
		this.password = password;
	}

  /**
   * Gets the server.
   *
   * @return the server.
   */
	public String getServer() {
		return this.server;
	}

  /**
   * Sets the server.
   *
   * @param server the server.
   */
	public void setServer(String server) {
		this.server = server;
	}

}
