/*
 * Receives every user action the UI reports and routes it. Display changes go to the static
 * uiController, with DocException failures reported as error 20. Server work starts a new handler
 * thread such as SendFormTask, GetComboDataHandler or SendLogDataTask. Dialog button events first
 * close the error dialog, then forward the same event to a snapshot of the controller's listeners
 * list, either casting each entry or filtering by interface. The quit dialog's confirmation ends
 * the midlet through AbstractMidlet.current.
 */
package app.controller;

import app.camera.CameraController;
import app.docs.DocConfig;
import app.docs.DocException;
import app.event2.CodedEvent;
import app.model.ComboModel;
import app.ui.events.ClickEventListener;
import app.ui.events.ErrorEventListener;
import app.ui.events.ExtendedEventListener;
import app.ui2.UiListener;
import config.ConfigException;
import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.MidletException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The controller's only UiListener: settings, page, form, swipe and dialog actions arrive here and
 * go on to the controller, the ui controller or a server call. A dialog button first closes the
 * error dialog, then reaches the handlers waiting for it (the controller's error listeners).
 */
public class UiControllerListenerImpl implements UiListener {

    public ApplicationController controller;

    public UiControllerListenerImpl(ApplicationController controller) {
        this.controller = controller;
    }

    /**
     * Display failures are reported with code 20, as elsewhere in the controller.
     */
    void reportDisplayError(DocException e, String action) {
        // For example, the action "close the dialog" becomes the message "Could not close the
        // dialog"; the error is not retryable and has an empty hint.
        controller.handleStandardException(e, 20, false, "Could not " + action, "");
    }

    /*************** dynamic form: combos and value changes ***************/

    @Override
    public void onComboOpen(CodedEvent event, String value, ComboModel comboModel) {
        try {
            // uiController is a static field of ApplicationController, shared by all the display
            // actions here.
            ApplicationController.uiController.createComboView(comboModel, event.getForm());
        } catch (DocException e) {
            reportDisplayError(e, "open the combo box list");
        }
    }

    /**
     * A combo text edit asks the server for matching entries; every other change sends the form.
     * value is the callback type of the changed element.
     */
    @Override
    public void onValueChanged(CodedEvent event, String value) {
        // The check compares on the constant, so a null value raises no error and takes the form
        // path.
        if ("comboedit".equals(value)) {
            new GetComboDataHandler(controller, event.getForm(), 0, value, false).start();
        } else {
            // Every handler started here begins with state 0 and no retry; only an "extractthex"
            // value sets the last flag.
            new SendFormTask(controller, event.getForm(), 0, value, false, "extractthex".equals(value)).start();
        }
    }

    /*************** static form: settings, logging and document actions ***************/

    /**
     * Saves the entered settings (errors 40, 42, 43 end here) and connects with them.
     */
    @Override
    public void onConnect(CodedEvent event, String value) {
        try {
            controller.serverConfig.updateConfig(ApplicationController.uiController.getStaticForm());
        } catch (Exception e) {
            // updateConfig throws its ConfigException without declaring it.
            int code = (e instanceof ConfigException) ? ((ConfigException) e).getCode() : 42;
            // A failure other than a config error falls back to code 42. The return keeps connect
            // from running with settings that were not saved.
            controller.handleStandardException(e, code, false, e.getMessage(), "");
            return;
        }
        controller.connect(controller.fileStore, value);
    }

    /**
     * Deletes the camera files, as the server's deleteallmedia command does.
     */
    @Override
    public void onDeleteFiles(CodedEvent event, String value) {
        CameraController.getInstance().deleteAll();
    }

    @Override
    public void onBack(CodedEvent event, String value) {
        try {
            ApplicationController.uiController.displayPreviousView(event.getForm());
        } catch (DocException e) {
            reportDisplayError(e, "display the previous view");
        }
    }

    @Override
    public void onLogging(CodedEvent event, String value) {
        try {
            ApplicationController.uiController.displayLoggingView();
        } catch (DocException e) {
            reportDisplayError(e, "display the logging view");
        }
    }

    @Override
    public void onUpload(CodedEvent event, String value) {
        // The action's value becomes the handler's reason message; the upload is not retryable and
        // starts on its own thread.
        new SendLogDataTask(controller, event.getForm(), 0, value, false).start();
    }

    @Override
    public void onResetLog(CodedEvent event, String value) {
        LogController.getInstance().resetLog();
    }

    @Override
    public void onDebugLevel(CodedEvent event, String value) {
        // Rereads the log settings from the settings form, so a level change takes effect on this
        // call.
        LogController.getInstance().configure(ApplicationController.uiController.getStaticForm());
    }

    /**
     * View, send, open-with and edit; the config's type chooses the task.
     */
    @Override
    public void onActionWithConfig(CodedEvent event, String value, DocConfig config) {
        controller.dispatchTask(event.getForm(), value, 0, config);
    }

    @Override
    public void onDocAction(CodedEvent event, String value) {
        try {
            ApplicationController.uiController.displayIntegrationWindow();
        } catch (DocException e) {
            reportDisplayError(e, "display the document actions");
        }
    }

    @Override
    public void onActionCancel(CodedEvent event, String value) {
        try {
            ApplicationController.uiController.dismissOverlayEvent(event);
        } catch (DocException e) {
            reportDisplayError(e, "close the document actions");
        }
    }

    /**
     * No element in this app sends "add" with a task behind it; the event is only logged.
     */
    @Override
    public void onAdd(CodedEvent event, String value) {
        LogController.getInstance().log(LogController.WARNING, "UiControllerListenerImpl.onAdd(): no action for " + value);
    }

    /**
     * "settings" (splash) and "err_settings" (the button of errors 41 and 301) show the settings
     * view; the latter closes its dialog first.
     */
    @Override
    public void onTransition(CodedEvent event, String id) {
        // Any id other than "err_settings" skips the dialog step but still shows the settings
        // view.
        if ("err_settings".equals(id)) {
            // The dialog is closed and its listeners are told before the settings view is shown.
            closeDialog(event);
            Enumeration l = dialogListeners();
            while (l.hasMoreElements()) {
                ((ErrorEventListener) l.nextElement()).onTransition(event, id);
            }
        }
        try {
            ApplicationController.uiController.displayConfigView();
        } catch (DocException e) {
            reportDisplayError(e, "display the settings view");
        }
    }

    /*************** swipes ***************/

    @Override
    public void onSwipeRight(CodedEvent event) {
        // Behaves the same as a back action, with "back" as its value.
        onBack(event, "back");
    }

    /**
     * There is no forward history; the swipe is only logged.
     */
    @Override
    public void onSwipeLeft(CodedEvent event) {
        LogController.getInstance().log(LogController.TRACE, "UiControllerListenerImpl.onSwipeLeft(): no next view");
    }

    /*************** dialog buttons ***************/

    /**
     * Closes the error dialog; the handlers are told afterwards, so a dialog one of them opens
     * next stays on display.
     */
    void closeDialog(CodedEvent event) {
        try {
            // A failure here is reported and swallowed, so the callers still go on to notify the
            // listeners.
            ApplicationController.uiController.dismissProgressEvent(event);
        } catch (DocException e) {
            reportDisplayError(e, "close the dialog");
        }
    }

    /**
     * A copy, since a handler removes itself from the list when it is done.
     */
    Enumeration dialogListeners() {
        // Vector.clone is a shallow copy: the handlers are the same objects, but removing one from
        // the controller's list does not disturb this enumeration.
        return ((Vector) controller.listeners.clone()).elements();
    }

    @Override
    public void onButtonOne(CodedEvent event) {
        // Every entry is cast to ErrorEventListener, so each listener in the list must implement
        // it; the same holds for the handlers below that cast without a check.
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onButtonOne(event);
        }
    }

    @Override
    public void onButtonTwo(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onButtonTwo(event);
        }
    }

    @Override
    public void onTextEntered(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onTextEntered(event);
        }
    }

    @Override
    public void onDismiss(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onDismiss(event);
        }
    }

    @Override
    public void onCancel(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onCancel(event);
        }
    }

    @Override
    public void onError(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            ((ErrorEventListener) l.nextElement()).onError(event);
        }
    }

    @Override
    public void onClick(CodedEvent event) {
        // The dialog is closed even when no listener handles clicks.
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            Object listener = l.nextElement();
            // Listeners that don't implement ClickEventListener are skipped rather than cast.
            if (listener instanceof ClickEventListener) {
                ((ClickEventListener) listener).onClick(event);
            }
        }
    }

    /**
     * "Use stored copy" of dialog 100004.
     */
    @Override
    public void onSelectionChanged(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            Object listener = l.nextElement();
            // Only ExtendedEventListener handlers get this event; the others stay in the list
            // untouched.
            if (listener instanceof ExtendedEventListener) {
                ((ExtendedEventListener) listener).onSelectionChanged(event);
            }
        }
    }

    /**
     * "Download again" of dialog 100004.
     */
    @Override
    public void onRetry(CodedEvent event) {
        closeDialog(event);
        Enumeration l = dialogListeners();
        while (l.hasMoreElements()) {
            Object listener = l.nextElement();
            // As with onSelectionChanged, the dialog is already closed when the listeners retry
            // the download.
            if (listener instanceof ExtendedEventListener) {
                ((ExtendedEventListener) listener).onRetry(event);
            }
        }
    }

    /**
     * "Yes" of the quit dialog 100002 ends the app, with the same teardown as the window manager's
     * app-back: the session is released, the frame thread stopped, then the activity finishes.
     */
    @Override
    public void onDialogShown(CodedEvent event) {
        // The dialog is closed before destroyApp; a MidletException from it is dropped, so no
        // error dialog follows.
        closeDialog(event);
        try {
            AbstractMidlet.current.destroyApp(true);
        } catch (MidletException e) {
        }
    }

    /**
     * "Yes" of dialog 100003 only closes it.
     */
    @Override
    public void onDialogHidden(CodedEvent event) {
        // Unlike the other dialog buttons, this one notifies no listener.
        closeDialog(event);
    }
}
