package app.window;

import app.ui2.ViewHandlers;

public class ErrorWindow extends BaseWindow {
	private final int errorCode;

	/**
	 * Name is "error_" plus the code, e.g. 404 gives "error_404". Type resolves to 3.
	 */
	public ErrorWindow(final int code) {
		super();
		this.errorCode = code;
		this.setName("error_" + Integer.toString(code));
		this.setType("error");
	}
	
	@Override
	public void attach(ViewHandlers parent) {
	}
	
	public int getErrorCode() {
		return this.errorCode;
	}

}
