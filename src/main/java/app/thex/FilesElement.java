package app.thex;

import app.camera.CameraVectorBase;
import app.controller.UriDataObject;

import java.util.Enumeration;

/**
 * Writes a files element with one file child, the file name, per UriDataObject of the list.
 */
public class FilesElement extends ChildListElement {

    public FilesElement(CameraVectorBase files) {
        super("files");
        if (files.getElements() != null) {
            Enumeration en = files.getElements().elements();
            while (en.hasMoreElements()) {
                CdataValueWriter file = new CdataValueWriter("file");
                file.setValue(((UriDataObject) en.nextElement()).getFileName());
                this.children.addElement(file);
            }
        }
        this.elements = this.children.elements();
    }
}
