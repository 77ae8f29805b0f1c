/*
 * Singleton that starts image captures, records which capture files belong to it and tidies up
 * after the capture UI returns. Actual launching is delegated to CameraIntentLauncher, and file
 * storage goes through FileHandler with the location from optionsFor(-2). FileFilterCamera, built
 * over the shared allowedPrefixes vector, decides which stored files count as camera files.
 * setFileList receives the user's outcome, where index 0 keeps the files, 1 cancels and 2
 * finishes.
 */
package app.camera;

import app.controller.LogController;
import app.controller.RequestHandler;
import app.controller.UriDataObject;
import app.docs2.AbstractDocController;
import app.platform.FileHandler;
import app.session.commands.NamedElement;
import app.session.commands.ShowCameraElement;

import java.util.Enumeration;
import java.util.Vector;

public class CameraController extends AbstractDocController implements RequestHandler {
	CameraController() {
		// These prefixes match the "The" + "Img"/"Vid" names that buildFileName produces, so the
		// filter accepts captured files.
		allowedPrefixes.addElement("TheImg");
		allowedPrefixes.addElement("TheVid");
	}

	public static void resetInstance() {
		// The next getInstance call builds a fresh instance with the default prefixes again.
		instance = null;
	}

	public static CameraController getInstance() {
		if (instance == null) {
			instance = new CameraController();
		}

		return instance;
	}

	// 1 = image, 2 = video
	String buildFileName(int mediatype) {
		String type = null;
		String extension = null;

		switch (mediatype) {
		case 1:
			type = "Img";
			extension = launcher.getImageExtension();
			break;
		case 2:
			type = "Vid";
			extension = launcher.getVideoExtension();
		}

		return ((type == null) || (extension == null)) ? null : "The" + type + launcher.formatDate("yyyyMMdd_HHmmss") + extension;
	}

	@Override
	public void executeCommand(NamedElement element) throws CameraException {
		if (element instanceof ShowCameraElement) {
			// Always requests an image, even though buildFileName also supports video.
			launcher.startCapture(buildFileName(1));
		} else {
			LogController.getInstance().log(LogController.ERROR, "Command is of wrong type");
			throw new CameraException(31, "Command cannot be handled by this controller.");
		}
	}

	public void setFileList(CameraFileList newList) {
		// Clearing first sets the old list's index to -1 and drops it before the new one is
		// stored.
		clearCurrentList();
		fileList = newList;

		// 0 registers every returned URI and resets the launcher's capture state. 1 and 2 both
		// delete the last capture file, and any other index only stores the list.
		switch (newList.getSelectedIndex()) {
		case 0:
			Enumeration fileListEnum = newList.getElements().elements();

			while (fileListEnum.hasMoreElements()) {
				UriDataObject obj = (UriDataObject) fileListEnum.nextElement();
				addUri(obj);
				launcher.onCaptureDone(obj.getUri());
			}

			break;
		case 1:
			launcher.cancel();
			break;
		case 2:
			launcher.finish();
		}
	}

	public void finishCapture() {
		clearCurrentList();
	}

	@Override
	public void clearUris() {
		finishCapture();
		launcher.reset();
		// After this, FileFilterCamera instances built from the shared vector accept no name,
		// because the prefix loop has nothing to match.
		allowedPrefixes.removeAllElements();
		super.clearUris();
	}

	@Override
	public void onFilesDeleted() {
		// Hands the filter to FileHandler, which uses it to select the camera-prefixed files in
		// the camera location.
		FileHandler.getInstance().clearFolderMatching(optionsFor(-2), false, new FileFilterCamera(this, allowedPrefixes));
	}

	public int getMediaTypeCode() {
		return launcher.hasCamera() ? 1 : 0;
	}

	public CameraVectorBase createFileFilter() {
		return new CameraVectorBase(getUris());
	}

	public CameraFileList getCurrentList() {
		return fileList;
	}

	public void checkUiClosed() {
		launcher.checkNotOpen();
	}

	void clearCurrentList() {
		if (fileList != null) {
			fileList.clear();
			fileList = null;
		}
	}

	public void registerFileListener() {
		// Moves matching files from the root into the camera location first, then lists that
		// location so the stored URIs reflect the moved files.
		FileHandler.getInstance().moveFilesFromRoot(optionsFor(-2), new FileFilterCamera(this, allowedPrefixes));
		super.setUris(createUriObjects(FileHandler.getInstance().listFileUris(optionsFor(-2), new FileFilterCamera(this, allowedPrefixes))));
	}

	static CameraController instance;
	final CameraIntentLauncher launcher = new CameraIntentLauncher();
	final Vector allowedPrefixes = new Vector();
	CameraFileList fileList;
}
