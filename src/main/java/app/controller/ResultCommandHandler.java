/*
 * Handles a result command from the server by reading its numeric result code, then either showing
 * an error dialog or logging how a doc-data or end-doc send turned out. Its only state is the
 * controller reference, which executeCommand does not use.
 */
package app.controller;

import app.session.commands.NamedElement;
import app.session.commands.ResultElement;

public class ResultCommandHandler implements RequestHandler {
    public ResultCommandHandler(ApplicationController controller) {
        this.controller = controller;
    }

    @Override
    public void executeCommand(NamedElement request) {
        // The request must be a ResultElement. Codes 0 and 1 show dialogs 90 and 100000. Codes 100 to 201
        // are only logged, and Manager-side errors 101 and 201 get no local handling.
        int resultCode = ((ResultElement)request).getResult();

        switch (resultCode) {
            case 0: {
                ApplicationController.uiController.showErrorDialog(90);
                break;
            }
            case 1: {
                ApplicationController.uiController.showErrorDialog(100000);
                break;
            }
            // 100 and 200 are the success results for doc data and end doc respectively, and both
            // are logged at trace level.
            case 100: {
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.ResultCommandHandler.executeCommand(): sending the doc data was successful");
                break;
            }
            case 101: {
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.ResultCommandHandler.executeCommand(): error on Mobile Manager side when sending the doc data, this will be handled on Manager side");
                break;
            }
            case 200: {
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.ResultCommandHandler.executeCommand(): sending end doc was successful");
                break;
            }
            case 201: {
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.ResultCommandHandler.executeCommand(): error on Mobile Manager side when sending end doc, this will be handled on Manager side");
                break;
            }
            // Any other code, for example 2 or 202, is logged as an error and nothing else
            // happens; no exception reaches the caller.
            default: {
                LogController.getInstance().log(LogController.ERROR, "Unknown result code.");
            }

        }
    }

    public ApplicationController controller;
}
