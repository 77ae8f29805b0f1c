/*
 * Named element serverinfo holding the server's name, version and build as strings, each unknown
 * until its setter replaces it.
 */
package app.session.commands;

public class ServerInfoElement extends NamedElement {

	//=========================================================
	// 	Constructors
	//=========================================================

	public ServerInfoElement() {
		super();
		setName("serverinfo");
	}

	//=========================================================
	// 	getters and setters
	//=========================================================

	public String getServerName() {
		return serverName;
	}

	/**
	 * Setters store values as given without checks; passing null makes the matching getter return
	 * null instead of unknown.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public String getServerBuild() {
		return serverBuild;
	}

	public void setServerBuild(String serverBuild) {
		this.serverBuild = serverBuild;
	}

	//=========================================================
	// 	member variables
	//=========================================================

	private String serverName = "unknown";
	/**
	 * Version and build default independently, so a partly filled element can report a name with
	 * an unknown version.
	 */
	private String serverVersion = "unknown";
	private String serverBuild = "unknown";
}
