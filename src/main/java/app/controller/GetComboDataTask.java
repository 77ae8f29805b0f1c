/*
 * Stream task that processes the getcombodata response. Unless cancelled, it hands the response
 * held by AbstractStreamTask to its GetComboDataHandler together with the server settings. A
 * missing response is only logged, and a configuration failure becomes error 31 on the handler.
 */
package app.controller;

import config.ConfigException;
import ui3.ViewNode;

/**
 * Task for processing the response of the getcombodata call.
 */
public class GetComboDataTask extends AbstractStreamTask {
    /**
     * Uses the AbstractStreamTask constructor without the openInternal flag that FormSubmittedTask
     * passes.
     */
    public GetComboDataTask(ApplicationController controller, int nextState, ViewNode node, GetComboDataHandler handler, boolean cached) {
        super(controller, nextState, node, handler, cached);
        this.controller = controller;
    }

    @Override
    public void loadWork() throws InterruptedException {
        if (!isCancelled()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.GetComboData.doLoad(): loading task");
            try {
                if (response != null) {
                    ((GetComboDataHandler)getHandler()).execute(response, controller.serverConfig.getServerSettings());
                } else {
                    // A null response is logged at trace level only, and handleError is not
                    // called.
                    LogController.getInstance().log(LogController.TRACE, "ApplicationController.GetComboDataTask.doLoad(): xml is null");
                }
            } catch (ConfigException ex) {
                getHandler().handleError(new ApplicationException(31, ex.getMessage(), ex, false, ""));
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.GetComboData.doLoad(): task has been cancelled");
        }
    }

    public ApplicationController controller;
}
