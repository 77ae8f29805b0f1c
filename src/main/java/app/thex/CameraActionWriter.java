/*
 * Builds a cameraaction element from a camera file list: a cameraresult value holding the list's
 * selected index, then a files child only when the list has entries. setCameraInfo decides which
 * children exist, so the constructor runs it before buildElements; a later call to setCameraInfo
 * needs buildElements again to change the children.
 */
package app.thex;

import app.camera.CameraFileList;
import app.controller.LogController;

/**
 * Writes the camera result together with the files recorded by the camera.
 */
public class CameraActionWriter extends ChildListElement {

    private CdataValueWriter cameraResult = null;
    private FilesElement fileWriter = null;

    public CameraActionWriter(CameraFileList fileList) {
        super("cameraaction");

        this.cameraResult = new CdataValueWriter("cameraresult");
        this.setCameraInfo(fileList);
        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.cameraResult);
        if (this.fileWriter != null) {
            this.children.addElement(this.fileWriter);
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    public void setCameraInfo(CameraFileList fileList) {
        if (fileList != null) {
            this.cameraResult.setValue(Integer.toString(fileList.getSelectedIndex()));
            // A null or empty element vector leaves no files child, so the element then carries
            // the result alone.
            if (fileList.getElements() != null && fileList.getElements().size() > 0) {
                this.fileWriter = new FilesElement(fileList);
            } else{
                this.fileWriter = null;
            }
        } else {
            // LOG ERROR
            LogController.getInstance().log(LogController.ERROR, "No file data received");
            // A null list is logged and written as result -1 with no files child.
            this.cameraResult.setValue(Integer.toString(-1));
            this.fileWriter = null;
        }
    }
}
