package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ViewNode;

/**
 * Captures the trigger event of the search field and passes it on to the field's model.
 */
public class SearchFieldListener extends TextFieldListener {

    public SearchFieldMvc owner;

    public SearchFieldListener(SearchFieldMvc owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * Passes the current field text on every trigger, whether or not it differs from the model.
     */
    @Override
    public void commitIfChanged(CodedEvent e) {
        ((TextFieldModel) owner.model).notifyChange(e, owner.getText());
    }

    /**
     * Returns true in every case: detached fields, mismatched node ids and ignored event types
     * included.
     */
    @Override
    public boolean acceptChild(ViewNode src, int evt) {
        LogController.getInstance().log(LogController.TRACE, "SearchEntryFieldMVC.SearchFieldListener" +
                ".nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(evt));

        // do not process the event if the listener has been detached
        if (owner.isListening()) {
            // the form id must match otherwise another form will be addressed
            if (src.nodeId == owner.element.nodeId) {
                // Only event 260 is acted on; other event types fall through silently.
                switch (evt) {

                    case 260:
                        // field has reported a press of the search key.
                        synchronized (ApplicationController.class) {
                            // Checked again under the lock, since the field may be detached
                            // between the outer check and acquiring it.
                            if (owner.isListening()) {
                                LogController.getInstance().log(LogController.TRACE, "SearchEntryFieldMVC" +
                                        ".SearchFieldListener.nUIEventCallback(): text field received" +
                                        " EVT_TRIGGER event");

                                // pass on the event
                                commitIfChanged(new CodedEvent(src, evt));
                            } else {
                                LogController.getInstance().log(LogController.TRACE, "SearchEntryFieldMVC" +
                                        ".SearchFieldListener.nUIEventCallback(): listener is not attached" +
                                        ", ignoring the event");
                            }
                        }
                        break;
                }
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "SearchEntryFieldMVC.SearchFieldListener" +
                    ".nUIEventCallback(): listener is not attached, ignoring the event");
        }
        // this event was processed
        return true;
    }
}
