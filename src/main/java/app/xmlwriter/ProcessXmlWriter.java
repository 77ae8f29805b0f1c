/*
 * Builds a getdocument request at construction, appending a DocDefWriter for the given DocConfig
 * after the shared parts.
 */
package app.xmlwriter;

import app.docs.DocConfig;
import app.session.SessionState;
import app.thex.DocDefWriter;
import app.thex.SessionRootElement;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;

/**
 * Root writer for a getdocument request: the envelope and the docdef of the wanted document.
 */
public class ProcessXmlWriter extends SessionRootElement {

    private final DocDefWriter docWriter;

    public ProcessXmlWriter(SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            boolean directUpload,
            DocConfig doc) {
        super(state, device, server, credentials, directUpload);
        // This is set before build because build calls buildChildren, which adds this field. In
        // the other order the request would hold a null child.
        this.docWriter = new DocDefWriter(doc);
        this.build();
    }

    @Override
    public void buildChildren() {
        this.children.addElement(this.docWriter);
    }
}
