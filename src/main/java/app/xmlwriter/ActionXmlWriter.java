/*
 * Builds the whole enddoc request at construction. The arguments go to SessionRootElement and
 * build runs at once, adding the shared parts and then calling buildChildren here.
 */
package app.xmlwriter;

import app.session.SessionState;
import app.thex.ChildListElement;
import app.thex.SessionRootElement;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;
import filetransfer.DocumentId;

/**
 * Root writer for an enddoc request: the envelope and an empty enddoc element, since the
 * DocumentId of the finished transfer carries no fields.
 */
public class ActionXmlWriter extends SessionRootElement {

    public ActionXmlWriter(SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            boolean directUpload,
            DocumentId document) {
        super(state, device, server, credentials, directUpload);
        this.build();
    }

    @Override
    public void buildChildren() {
        // A ChildListElement with no children, so it is written as an empty pair of enddoc start
        // and end tags.
        this.children.addElement(new ChildListElement("enddoc"));
    }
}
