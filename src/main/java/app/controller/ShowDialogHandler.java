/*
 * Handles exception events for a view and shows error dialogs by submitting a ShowErrorDialogTask
 * with id 300 to the shared static task manager.
 */
package app.controller;

import ui3.ViewNode;

public class ShowDialogHandler extends ComponentHandler {
    public ApplicationController controller;

    public ShowDialogHandler(ApplicationController owner, ViewNode view, int requestType, String controllerType) {
        super(owner, view, requestType, controllerType);
        this.controller = owner;
    }

    @Override
    public void handleEvent(ViewNode view, int eventType) {
        switch (eventType) {
            case 16777416:
                handleExceptionEvent("HANDLE_EXCEPTION", view);

                break;

            default:
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.ShowDialogHandler.handleEvent(): Unknown event types");
        }
    }

    public void showErrorDialog(ApplicationException error) {
        // ApplicationController.state is set in init and cleared by dispose and clearInstance, so
        // calling this outside that span throws a NullPointerException.
        ApplicationController.state.submit(new ShowErrorDialogTask(controller, 300, getListener(), this, error));
    }

    /**
     * Delegates to the running state of the task manager.
     */
    @Override
    public boolean isInterrupted() {
        // Like showErrorDialog, this needs the task manager to exist.
        return ApplicationController.state.isRunning();
    }
}
