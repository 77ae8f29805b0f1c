/*
 * Name filter that accepts stored files whose bare file name starts with one of the given
 * prefixes. It holds a reference to the caller's prefix vector, so later changes to that vector
 * change what it accepts.
 */
package app.camera;

import app.controller.LogController;
import app.platform.FileHandler;
import app.platform.FileNameException;
import app.platform.NameFilter;

import java.util.Enumeration;
import java.util.Vector;

public class FileFilterCamera implements NameFilter {
	public FileFilterCamera(CameraController controller2, Vector prefixes2) {
		controller = controller2;
		prefixes = prefixes2;
	}

	@Override
	public boolean accept(String name) {
		String fileName;

		try {
			fileName = FileHandler.getInstance().extractFileName(name);
		} catch (FileNameException e) {
			LogController.getInstance().log(LogController.TRACE, "CameraController.FileFilterCamera.accept(): cannot extract fie name, trying to use uri");
			// Falls back to matching the whole string, so a full URI only matches if it also
			// starts with a prefix.
			fileName = name;
		}

		boolean result = false;

		Enumeration values = prefixes.elements();

		// Stops at the first matching prefix. An empty prefix vector returns false, so nothing is
		// accepted.
		do {
			if (result || (!values.hasMoreElements())) {
				break;
			}

			String val = (String) values.nextElement();

			// Example: with prefixes "TheImg" and "TheVid", a name like TheImg…jpg is accepted and
			// a name like scan.pdf is rejected.
			if (fileName.startsWith(val)) {
				result = true;
				break;
			}
		} while (true);

		return result;
	}

	public CameraController controller;
	final Vector prefixes;
}
