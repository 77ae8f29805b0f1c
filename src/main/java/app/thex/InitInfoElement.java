/*
 * Picks the startup parts from the holder's data source and writes them one after another, with no
 * wrapper tag. setIndent passes the same indent to every part.
 */
package app.thex;

import app.camera.CameraVectorBase;
import app.config.DataSource;
import app.config.EmptyDataSource;
import app.config.StartupState;
import app.config.VectorDataSource;
import app.xmlwriter.XmlWriteException;

import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The startup part of a getfirstpage request, written without an element of its own: connect when
 * no files were handed to the app, otherwise the checked-out documents and the handed-over files;
 * then camerainfo with the camera's files.
 */
public class InitInfoElement implements XmlWritable {

    private final Vector parts = new Vector();

    public InitInfoElement(StartupState state) {
        DataSource source = state.getHolder().getDataSource();
        // A VectorDataSource yields both the checked-out documents and a files element built from
        // the same elements. Any other source is cast to EmptyDataSource, so a source of a
        // different type throws ClassCastException.
        if (source instanceof VectorDataSource) {
            this.parts.addElement(new CheckedOutWriter((VectorDataSource) source));
            this.parts.addElement(new FilesElement(new CameraVectorBase(((VectorDataSource) source).getElements())));
        } else {
            this.parts.addElement(new ConnectWriter((EmptyDataSource) source));
        }
        // Camera info is always added last, whatever the data source.
        this.parts.addElement(new CameraInfoWriter(state.getSettings()));
    }

    @Override
    public void write(Writer w) throws XmlWriteException {
        for (Enumeration e = this.parts.elements(); e.hasMoreElements();) {
            ((XmlWritable) e.nextElement()).write(w);
        }
    }

    @Override
    public void setIndent(String indent) {
        for (Enumeration e = this.parts.elements(); e.hasMoreElements();) {
            ((XmlWritable) e.nextElement()).setIndent(indent);
        }
    }
}
