/*
 * Builds the session root element for a request that carries only what SessionRootElement itself
 * provides, since buildChildren adds nothing.
 */
package app.thex;

import app.session.SessionState;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;

/**
 * Root writer for a request without any additional content.
 */
public class DefaultRootWriter extends SessionRootElement {

    public DefaultRootWriter(
            SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            boolean directUpload) {
        super(state, device, server, credentials, directUpload);
        // build runs last, after the base constructor has taken all five arguments.
        this.build();
    }

    @Override
    public void buildChildren() {
        // no children
    }
}
