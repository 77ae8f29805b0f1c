/*
 * Builds the session root element for a camera request, adding a cameraaction child to what the
 * SessionRootElement base provides. The final cameraAction field is assigned before build runs, so
 * any read of it from buildChildren sees its value.
 */
package app.thex;

import app.camera.CameraFileList;
import app.controller.LogController;
import app.session.SessionState;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;

/**
 * Root writer for a request that carries the result of a camera action.
 */
public class CameraRootWriter extends SessionRootElement {

    private final CameraActionWriter cameraAction;

    public CameraRootWriter(SessionState state,
            DeviceInfo device,
            ServerSettings server,
            CredentialsConfig credentials,
            boolean directUpload,
            CameraFileList fileList) {
        super(state, device, server, credentials, directUpload);

        // A null list is logged and leaves cameraAction null, so the root is written with no
        // cameraaction child.
        if (fileList != null) {
            this.cameraAction = new CameraActionWriter(fileList);
        } else {
            LogController.getInstance().log(LogController.ERROR, "No camera info data received");
            this.cameraAction = null;
        }
        this.build();
    }

    @Override
    public void buildChildren() {
        if (this.cameraAction != null) {
            this.children.addElement(this.cameraAction);
        }
    }

}
