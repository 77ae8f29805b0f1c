/*
 * Event task that fetches images. Unless cancelled, it writes a process XML request into a byte
 * buffer, built from the session, device info, server settings, credentials and the DocConfig
 * returned by the handler's getOptions. It then hands the bytes to the same handler to execute.
 * The handler must be both an ImageCallback and an AbstractTaskHandler, or the casts throw
 * ClassCastException. Config and XML errors are reported through the handler as code 31.
 */
package app.controller;

import java.io.ByteArrayOutputStream;

import app.xmlwriter.ProcessXmlWriter;
import app.xmlwriter.XmlWriteException;
import app.session.SessionState;
import config.ConfigException;
import ui3.ViewNode;

/**
 * Task for getting images.
 */
public class GetImageTask extends AbstractEventTask {
    public GetImageTask(ApplicationController controller, int nextState, ViewNode node, AbstractTaskHandler handler) {
        super(controller, nextState, node, handler);
        this.controller = controller;
    }

    @Override
    public void loadWork() throws InterruptedException {
        if (!isCancelled()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetImageTask.doLoad(): loading task");

            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                ProcessXmlWriter processXmlWriter = new ProcessXmlWriter(SessionState.getInstance(), controller.serverConfig.getDeviceInfo(), controller.serverConfig.getServerSettings(), controller.credentialStore.getCredentialsConfig(), false, ((ImageCallback)getHandler()).getOptions());
                // The request is fully written to the buffer before execute is called, so nothing
                // is sent if write throws.
                processXmlWriter.write(os);

                ((AbstractTaskHandler)getHandler()).execute(os, controller.serverConfig.getServerSettings());
            } catch (ConfigException ex) {
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            } catch (XmlWriteException ex) {
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractGetImageTask.doLoad(): task has been cancelled");
        }
    }

    public ApplicationController controller;
}
