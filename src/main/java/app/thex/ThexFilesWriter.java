/*
 * Builds a thexfiles element with one thex child per FileSettings in the held vector.
 */
package app.thex;

import app.controller.LogController;
import app.docs2.FileSettings;

import java.util.Enumeration;
import java.util.Vector;

public class ThexFilesWriter extends ChildListElement {

    private final Vector files;

    public ThexFilesWriter(Vector files) {
        super("thexfiles");

        this.files = files;

        this.buildElements();
    }

    /**
     * Clears the children first, so a repeated call rebuilds from the same vector. Null entries
     * are skipped with a warning, so a vector of three with one null gives two thex children; a
     * non-null entry that is not FileSettings fails the cast.
     */
    public void buildElements() {
        this.children.removeAllElements();


        if (this.files != null) {
            Enumeration en = this.files.elements();
            FileSettings f = null;
            while (en.hasMoreElements()) {
                f = (FileSettings) en.nextElement();
                if (f != null) {
                    this.children.addElement(new ThexFileWriter(f));
                } else {
                    LogController.getInstance().log(LogController.WARNING, "ThexFilesRootWriter.addSpecificSubTagWriters(): file received was null");
                }
            }
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

}
