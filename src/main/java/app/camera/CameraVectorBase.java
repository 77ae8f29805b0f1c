/*
 * ElementList whose elements are set directly from the given vector.
 */
package app.camera;

import app.controller.ElementList;

import java.util.Vector;

public class CameraVectorBase extends ElementList {
	public CameraVectorBase(Vector elements) {
		super.setElements(elements);
	}
}
