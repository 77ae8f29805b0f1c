package app.camera;

import app.controller.ObjectList;

import java.util.Vector;

public class CameraVectorBase extends ObjectList {
	public CameraVectorBase(Vector elements) {
		super.setElements(elements);
	}
}
