package app.thex;

import app.camera.CameraVectorBase;

/**
 * This class writes the information about the file that is to be uploaded as a camera attachment to the server
 */
public class CameraInfoWriter extends ChildListElement {

    private FilesElement fileWriter = null;

    public CameraInfoWriter(CameraVectorBase info) {
        super("camerainfo");

        this.setCameraInfo(info);
        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        if (this.fileWriter != null) {
            this.children.addElement(this.fileWriter);
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    /**
     * Null, missing or empty files leave any earlier files writer in place rather than clearing
     * it. A fresh instance therefore writes an empty element.
     */
    public void setCameraInfo(CameraVectorBase info) {
        if (info != null && info.getElements() != null && info.getElements().size() > 0) {
            this.fileWriter = new FilesElement(info);
        }
    }

}
