/*
 * Collects the file list of a sendfiles tag for a CameraPage. startElement hands every nested tag
 * to a new FileInfoListTag. When sendfiles closes and the owner handles it again, endElement wraps
 * the collected Vector in a VectorState and sets it as the holder of the page's HolderState.
 */
package app.client;

import app.session.HolderState;
import app.session.VectorState;
import model.FormatException;
import transport.Attributes;
import xmlparser.ElementHandler;

import java.util.Vector;

public class CameraSendFilesHandler implements ElementHandler {

    public CameraPage owner;
    FileInfoListTag files;

    public CameraSendFilesHandler(CameraPage owner) {
        this.owner = owner;
    }
    
    public void characters(char[] ch, int start, int length) {
    }

    public void endElement(String namespaceURI, String localName, String qName) 
        throws FormatException 
    {
        Vector v = files.getFileInfos();
        // A null list means no file infos were collected, and parsing stops with a
        // FormatException.
        if(v == null)
            throw new FormatException("Send file infos don't exist.");
        VectorState state = new VectorState();
        state.setItems(v);
        ((HolderState)owner.state).setHolder(state);
    }

    public void startElement(String namespaceURI, String localName, String qName, 
            Attributes attributes) 
    {
        files = new FileInfoListTag();
        owner.delegateTo(files);
    }
}
