/*
 * BaseSession whose own owner field hides the inherited one, same controller.
 */
package app.ui2;

public class WindowSession extends BaseSession {

	public UiController owner;

	public WindowSession(UiController owner) {
		super(owner);
		this.owner = owner;
	}
}
