/*
 * Collects the server names of a camera vector's objects as file children. A vector whose
 * getElements returns null yields an empty files element.
 */
package app.thex;

import app.camera.CameraVectorBase;
import app.controller.UriDataObject;
import app.controller.VersionChecker;
import app.controller.WrappedException;

import java.util.Enumeration;

/**
 * Writes a files element with one file child per UriDataObject of the list: the name the server
 * hands back as a file id, i.e. what AbstractUriMatcher.matchesServerName compares (the uri from
 * version 13 on, else the file uri if there is one).
 */
public class FilesElement extends ChildListElement {

    public FilesElement(CameraVectorBase files) {
        super("files");
        if (files.getElements() != null) {
            Enumeration en = files.getElements().elements();
            while (en.hasMoreElements()) {
                CdataValueWriter file = new CdataValueWriter("file");
                // Every element must be a UriDataObject, or the cast throws ClassCastException.
                UriDataObject obj = (UriDataObject) en.nextElement();
                file.setValue(serverName(obj));
                this.children.addElement(file);
            }
        }
        this.elements = this.children.elements();
    }

    /**
     * Chooses getUri when VersionChecker.isVersion13() is true and getType otherwise. A
     * WrappedException thrown anywhere inside the try falls back to getUri.
     */
    static String serverName(UriDataObject obj) {
        try {
            return VersionChecker.isVersion13() ? obj.getUri() : obj.getType();
        } catch (WrappedException e) {
            return obj.getUri();
        }
    }
}
