/*
 * Camera file list that also carries the user's selected index, which CameraController.setFileList
 * switches on.
 */
package app.camera;

import java.util.Vector;

public class CameraFileList extends CameraVectorBase {
	public CameraFileList(int selectedIndex, Vector elements) {
		super(elements);
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void clear() {
		super.clear();
		// -1 lies outside the 0–2 range acted on by setFileList, so a cleared list selects
		// nothing.
		selectedIndex = -1;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	private int selectedIndex;
}
