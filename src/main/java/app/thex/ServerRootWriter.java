/*
 * Builds the session root element for a startup request. The constructor passes the session,
 * device, server and credential data to SessionRootElement, creates the init info child from the
 * startup state and only then calls build; buildChildren adds that child.
 */
package app.thex;

import app.config.StartupState;
import app.session.SessionState;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;

/**
 * Root writer for a request that carries the startup information.
 */
public class ServerRootWriter extends SessionRootElement {

    private final InitInfoElement serverWriter;

    public ServerRootWriter(
            SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            boolean directUpload,
            StartupState initState) {
        super(state, device, server, credentials, directUpload);

        this.serverWriter = new InitInfoElement(initState);

        this.build();
    }

    @Override
    public void buildChildren() {
        if (this.serverWriter != null) {
            this.children.addElement(this.serverWriter);
        }
    }

}
