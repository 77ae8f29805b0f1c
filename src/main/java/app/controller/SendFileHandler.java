/*
 * Transfer listener that drives sending a document page by page. onStartDoc and onCancel set the
 * controller's cancelled flag. onSendPage loads the file bytes by id and sends them through a
 * SendDataToWsHandler in up to three attempts. onEndDoc starts a SendEndDocToWsHandler for the
 * finished document. Missing data, configuration errors or three failed attempts are reported as
 * transfer error 60 and make onSendPage return false, while an InterruptedException propagates to
 * the caller.
 */
package app.controller;

import app.camera.CameraController;
import app.session.Credentials;
import app.session.SessionState;
import app.task.TaskRunner;
import filetransfer.DocumentId;
import filetransfer.TransferException;
import app.transfer.TransferListener;
import config.ConfigException;

public class SendFileHandler implements TransferListener {
    public SendFileHandler(ApplicationController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartDoc() {
        controller.setCancelled(false);
    }

    @Override
    public void onEndDoc(DocumentId info) {
        new SendEndDocToWsHandler(controller, controller.newDocSendControl(), 1, info).start();
    }

    @Override
    public boolean onSendPage(Credentials info, int page, TaskRunner listener) throws InterruptedException {
        boolean res = false;
        // The listener task runner goes to the handler, whose isInterrupted decides whether
        // executeCall waits for the UI thread.
        SendDataToWsHandler handler = new SendDataToWsHandler(controller, controller.newDocSendControl(), listener);
        byte[] data = getFileData(info.getUsername());

        if (data != null) {
            try {
                String tenant = controller.serverConfig.getServerSettings().getTenant();
                // The Credentials' username and password serve as the file id and file value; page
                // 2 of 1024 bytes gives a cookie such as
                // SessionId=s;DocCount=2;DocSize=1024;Tenant=t;FileId=f;FileValue=v.
                String[] headers = {"Cookie", "SessionId=" + SessionState.getInstance().getSessionId() + ";DocCount=" + page
                        + ";DocSize=" + data.length + ";Tenant=" + tenant
                        + ";FileId=" + info.getUsername() + ";FileValue=" + info.getPassword()};

                int errorCode;
                int count = 0;

                // The loop runs at least once and stops at success 16777231 or after 3 calls;
                // failure, failure, success returns true after 3 attempts, while three failures
                // fall through to error 60.
                do {
                    errorCode = handler.executeCall(data, headers, controller.serverConfig.getServerSettings());
                    count++;
                } while (errorCode != 16777231 && count < 3);

                //repeat 3 times on failure!
                if (errorCode != 16777231) {
                    handler.sendError(new TransferException(60, "Could not send the file to the Mobile Manager"), 60);
                } else {
                    LogController.getInstance().log(LogController.TRACE, "File sent sucessfully after " + count + " attempt(s)");
                    res = true;
                }
            } catch (ConfigException ex) {
                handler.sendError(new TransferException(60, "Could not send the file to the Mobile Manager"), 60);
            }
        } else {
            LogController.getInstance().log(LogController.ERROR, "Could not retrieve document data.", null);
            handler.sendError(new TransferException(60, "Could not send the file to the Mobile Manager"), 60);
        }

        return res;
    }

    /**
     * Looks up the id first in the controller's file store and then in the camera controller. A
     * null id returns null and is logged.
     */
    byte[] getFileData(String fileId) {
        byte[] res = null;

        if (fileId != null) {
            UriDataObject entry = controller.fileStore.findByName(fileId);

            if (entry == null) {
                entry = CameraController.getInstance().findByName(fileId);
            }

            // Called even when both lookups returned null; a null result here makes onSendPage
            // report error 60.
            res = controller.getFileBytes(entry);
        } else {
            LogController.getInstance().log(LogController.ERROR, "Cannot get fiel data. Id is null.");
        }

        return res;
    }

    @Override
    public void onCancel() {
        controller.setCancelled(true);
    }

    public ApplicationController controller;
}
