/*
 * Created by ShowDialogHandler.showErrorDialog; when the task manager loads it, the stored error
 * goes back to that handler's handleError.
 */
package app.controller;

import ui3.ViewNode;

/**
 * Task that passes an error to its dialog handler unless it has been cancelled.
 */
public class ShowErrorDialogTask extends AbstractEventTask {
    public ApplicationController controller;
    final ApplicationException error;

    public ShowErrorDialogTask(ApplicationController owner, int id, ViewNode view, ShowDialogHandler handler, ApplicationException error) {
        super(owner, id, view, handler);
        this.controller = owner;
        this.error = error;
    }

    @Override
    public void loadWork() {
        // Cancellation is checked only once, when loading starts.
        if (!isCancelled()) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.ShowErrorDialogTask.doLoad(): loading task");

            ((ShowDialogHandler) getHandler()).handleError(error);
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.ShowErrorDialogTask.doLoad(): task has been cancelled");
        }
    }
}
