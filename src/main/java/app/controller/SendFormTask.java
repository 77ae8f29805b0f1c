/*
 * Sends a form. toEventCode turns a request result into an event code, handleEvent maps that code
 * to success, failure or common handling, and createTask builds the FormSubmittedTask that does
 * the sending. SessionListener uses this task when resending after credentials.
 */
package app.controller;

import app.task.TypedTask;
import ui3.ViewNode;
import java.util.Vector;

/**
 * A task to send a form
 *
 */
public class SendFormTask extends AbstractFlaggedHandler {
    /**
     * Set from isExtract and passed as the last argument of FormSubmittedTask; SessionListener
     * sets it when the dynamic form's name is "extractthex".
     */
    final boolean silent;

    public ApplicationController controller;

    /**
     * Create a new instance of the task
     *
     * @param formName The form name to be sent
     */
    public SendFormTask(ApplicationController owner, ViewNode view, int requestType, String formName, boolean isSecondary, boolean isExtract) {
        super(owner, view, requestType, formName, isSecondary);
        this.controller = owner;
        this.silent = isExtract;
    }

    /**
     * For example, 200 gives 16777221, which handleEvent treats as success; -2 gives 16777218,
     * reported as error 100; -3 gives 16777217, which goes to handleCommonEvents; any other value
     * gives 16777222, reported as error 102.
     */
    @Override
    public int toEventCode(int requestType) {
        switch (requestType) {
            case 200:
                return 16777221;
            case -3:
                return 16777217;
            case -2:
                return 16777218;
            default:
                return 16777222;
        }
    }

    @Override
    public Vector getPreprocessErrors() {
        // Always null, so no preprocessing errors are reported for a form.
        return null;
    }

    @Override
    public void handleEvent(ViewNode view, int eventType) {
        // These cases match the codes that toEventCode produces.
        switch (eventType) {
            case 16777221:
                handleSuccessfulCall("SENDFORM_SUCCESS", view);
                break;
            case 16777222:
                handleFailedCall("SENDFORM_FAILED", 102);
                break;
            case 16777218:
                handleFailedCall("NO_ROUTE_TO_HOST", 100);
                break;
            default:
                handleCommonEvents(view, eventType);
        }
    }

    @Override
    public String getCommandName() {
        return "sendform";
    }

    @Override
    public TypedTask createTask() {
        // The task type, which the task runner routes on, comes from resolveWidgetType.
        return new FormSubmittedTask(controller, resolveWidgetType(captureContext()), getListener(), this, isCancellable(), silent);
    }

    /**
     * Does nothing.
     */
    @Override
    public void finishProcessing() {

    }
}
