/*
 * MainWindowHandler for the given controller, stored again in its own field.
 */
package app.ui2;

public class ReadySession extends MainWindowHandler {
	
	public UiController owner;

	public ReadySession(UiController owner) {
		super(owner);
		this.owner = owner;
	}

	
}
