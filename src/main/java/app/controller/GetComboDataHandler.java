/*
 * Handler for the getcombodata call. toEventCode maps the server's response code to an event code,
 * and handleEvent reacts to that code by reporting success with the node, reporting a failure with
 * a reason and code, or passing it to the shared handling. createTask builds the GetComboDataTask
 * that processes the response.
 */
package app.controller;

import java.util.Vector;

import app.task.TypedTask;
import ui3.ViewNode;

/**
 * Handler for the getcombodata call.
 */
public class GetComboDataHandler extends AbstractFlaggedHandler {

    public GetComboDataHandler(ApplicationController controller, ViewNode node, int endState, String reasonMessage, boolean openInternal) {
        super(controller, node, endState, reasonMessage, openInternal);
        this.controller = controller;
    }

    @Override
    public int toEventCode(int responseCode) {
        // Any response code not listed, such as 404 or 500, yields the generic failure code
        // 16777226; -3 (cancelled connection) maps to 16777217, -2 (invalid host) to 16777218 and
        // 200 to the success code 16777225.
        int res = 16777226;

        switch (responseCode) {
            case -3:
                res = 16777217;
                break;
            case -2:
                res = 16777218;
                break;
            case 200:
                res = 16777225;
                break;
        }

        return res;
    }

    @Override
    public void handleEvent(ViewNode node, int eventCode) {
        switch (eventCode) {
            case 16777225: {
                handleSuccessfulCall("GETCOMBODATA_SUCCESS", node);
                break;
            }
            case 16777218:
                handleFailedCall("NO_ROUTE_TO_HOST", 100);
                break;
            // Generic failures report GETCOMBODATA_FAILED with 102, while an unreachable host
            // reports NO_ROUTE_TO_HOST with 100; 16777217 falls through to handleCommonEvents.
            case 16777226: {
                handleFailedCall("GETCOMBODATA_FAILED", 102);
                break;
            }
            default:
                handleCommonEvents(node, eventCode);

        }
    }

    @Override
    public Vector getPreprocessErrors() {
        return null;
    }

    @Override
    public String getCommandName() {
        return "getcombodata";
    }

    @Override
    public void finishProcessing() {
    }

    @Override
    public TypedTask createTask() {
        // The task type, which the task runner routes on, comes from resolveWidgetType.
        return new GetComboDataTask(controller, resolveWidgetType(captureContext()), getListener(), this, isCancellable());
    }

    public ApplicationController controller;
}
