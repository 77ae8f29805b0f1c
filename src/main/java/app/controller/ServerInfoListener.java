package app.controller;

import app.session.commands.NamedElement;
import app.session.commands.ServerInfoElement;

/**
 * Controller handler to process the serverInfoElement.
 */
public class ServerInfoListener implements RequestHandler {
    public ApplicationController controller;

    public ServerInfoListener(ApplicationController owner) {
        this.controller = owner;
    }

    /**
     * Record the version details sent by the server.
     *
     * @param info the server's properties
     */
    @Override
    public void executeCommand(NamedElement info) {
        // The cast requires a ServerInfoElement, otherwise a ClassCastException is thrown. Server
        // name, version and build go to the platform, runtime and device versions.
        VersionChecker.setPlatformVersion(((ServerInfoElement) info).getServerName());
        VersionChecker.setRuntimeVersion(((ServerInfoElement) info).getServerVersion());
        VersionChecker.setDeviceVersion(((ServerInfoElement) info).getServerBuild());
    }
}
