/*
 * Handler event that carries a byte array payload, alongside the controller and listener it was
 * created for.
 */
package app.controller;

public class ByteArrayTask extends HandlerEvent {
	public ByteArrayTask(ApplicationController myController, ControllerListener listener, byte[] bytes) {
		super(myController, listener);
		controller = myController;
		// The array reference is stored as given, so later changes by the caller are visible
		// through getData.
		data = bytes;
	}

	public byte[] getData() {
		return data;
	}

	public ApplicationController controller;
	final byte[] data;
}
