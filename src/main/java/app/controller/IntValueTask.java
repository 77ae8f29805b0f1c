/*
 * Handler event that carries a single int value, alongside the controller and listener it was
 * created for.
 */
package app.controller;

public class IntValueTask extends HandlerEvent {
	public IntValueTask(ApplicationController myController, ControllerListener listener, int intValue) {
		super(myController, listener);
		controller = myController;
		value = intValue;
	}

	public int getValue() {
		return value;
	}

	public ApplicationController controller;
	final int value;
}
