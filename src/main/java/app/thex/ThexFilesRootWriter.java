/*
 * Builds the session root element for a request that carries a list of files, adding a thexfiles
 * child only when the vector has entries.
 */
package app.thex;

import app.session.SessionState;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;

import java.util.Vector;

public class ThexFilesRootWriter extends SessionRootElement {

    private final ThexFilesWriter filesWriter;

    public ThexFilesRootWriter(SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            Vector files,
            boolean directUpload) {
        super(state, device, server, credentials, directUpload);

        // A null or empty vector leaves filesWriter null, so no thexfiles element is written at
        // all rather than an empty one.
        this.filesWriter = (files != null && files.size() > 0) ? new ThexFilesWriter(files) : null;

        this.build();
    }

    @Override
    public void buildChildren() {
        if (this.filesWriter != null) {
            this.children.addElement(this.filesWriter);
        }
    }

}
