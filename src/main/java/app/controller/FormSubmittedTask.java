/*
 * Stream task that processes a submitted form's response. If it is not cancelled and the response
 * inherited from AbstractStreamTask is present, it passes that response to the SendFormTask
 * handler to execute with the server settings. A null response is only logged as an error, and a
 * configuration failure is reported through the handler as error 31.
 */
package app.controller;

import config.ConfigException;
import ui3.ViewNode;

/**
 * Task for processing the response of a submitted form.
 */
public class FormSubmittedTask extends AbstractStreamTask {
    public FormSubmittedTask(ApplicationController controller, int nextState, ViewNode node, SendFormTask handler, boolean openInternal, boolean cached) {
        super(controller, nextState, node, handler, openInternal, cached);
        this.controller = controller;
    }

    @Override
    public void loadWork() throws InterruptedException {
        if (!isCancelled()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.FormSubmittedTask.load(): loading task");

            try {
                // A null response is logged but handleError is not called, so the handler gets no
                // error for this case.
                if (response != null) {
                    ((SendFormTask)getHandler()).execute(response, controller.serverConfig.getServerSettings());
                } else {
                    LogController.getInstance().log(LogController.ERROR, "ApplicationController.FormSubmittedTask.doLoad(): xml is null");
                }
            } catch (ConfigException ex) {
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.FormSubmittedTask.load(): task has been cancelled");
        }
    }

    public ApplicationController controller;
}
