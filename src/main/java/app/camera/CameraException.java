/*
 * Coded error raised by camera handling, for example 31 for a wrong command type and 200 when no
 * capture activity exists.
 */
package app.camera;

import app.controller.CodedException;

public class CameraException extends CodedException {
	public CameraException(int code, String message) {
		super(code, message);
	}
}
