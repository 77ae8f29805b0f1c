/*
 * Change listener that a StaticForm attaches to each bound model; it routes changes of fixed
 * controls to the matching StaticFormListener callback. A change is handled only when the model
 * reports isReadOnly. The form's id and name are then set from the model, and the model's display
 * value is looked up in StaticForm.staticIds to pick a case. Plain controls call one callback on
 * every form listener in order. The document actions take the model's DocConfig, convert it to the
 * action's type when needed, and pass it through notifyListeners. Text field and HTTPS checkbox
 * changes are ignored.
 */
package app.form;

import app.controller.LogController;
import app.docs.DocConfig;
import app.docs.DocSource;
import app.event.ModelEvent;
import app.model.ChangeListener;
import app.model.Model;

import java.util.Enumeration;

public class StaticFormModelListener implements ChangeListener {

    public StaticForm form;

    public StaticFormModelListener(StaticForm form) {
        this.form = form;
    }

    /**
     * Builds a new config of the given type that carries over the token, start and end index,
     * count, label and quality. The source config is left as it was, so the model keeps its own
     * config and type.
     */
    DocConfig copyWithType(DocConfig config, int destinationType) {
        DocConfig dest = new DocConfig(destinationType);
        dest.setToken(config.getToken());
        dest.setStartIndex(config.getStartIndex());
        dest.setCount(config.getCount());
        dest.setEndIndex(config.getEndIndex());
        dest.setLabel(config.getLabel());
        dest.setQuality(config.getQuality());
        return dest;
    }

    @Override
    public synchronized void onChange(ModelEvent event) {
        Model model = event.getModel();
        // Unflagged changes leave the form's id and name untouched and call no listener.
        if (model.isReadOnly()) {
            Enumeration listeners;

            // Set before any listener runs, so callbacks can read the form id and name of the
            // control that fired.
            this.form.setFormId(model.getId());
            this.form.setFormName(model.getDisplayValue());
            // Only display values that are keys of staticIds can pass this line. A null value
            // throws NullPointerException in Hashtable.get, and an unlisted one throws it when the
            // missing Integer is unboxed.
            switch (((Integer) StaticForm.staticIds.get(model.getDisplayValue())).intValue()) {
                case 2:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onBack(event, model.getDisplayValue());
                    }
                    break;
                case 3:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onConnect(event, model.getDisplayValue());
                    }
                    break;
                case 4:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onLogging(event, model.getDisplayValue());
                    }
                    break;
                case 7:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onUpload(event, model.getDisplayValue());
                    }
                    break;
                case 8:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onResetLog(event, model.getDisplayValue());
                    }
                    break;
                case 9:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onDebugLevel(event, model.getDisplayValue());
                    }
                    break;
                case 10:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onDocAction(event, model.getDisplayValue());
                    }
                    break;
                case 11:
                    // A model that is not a DocSource gives no callback for a document action.
                    if (model instanceof DocSource) {
                        DocConfig sendConfig = ((DocSource) model).getConfig();
                        // Send needs a type 2 config. For example, a type 1 config from the model
                        // is copied into a new type 2 config with the same token, indices, count,
                        // label and quality, while a config already of type 2 is passed on as it
                        // is.
                        if (sendConfig.getType() != 2) {
                            sendConfig = copyWithType(sendConfig, 2);
                        }
                        this.notifyListeners(event, model.getDisplayValue(), sendConfig);
                    }
                    break;
                // Both view variants use type 1; listeners tell them apart by the value argument,
                // actionviewwithcoice or actionviewwithdefault.
                case 12:
                case 13:
                    if (model instanceof DocSource) {
                        DocConfig viewConfig = ((DocSource) model).getConfig();
                        if (viewConfig.getType() != 1) {
                            viewConfig = copyWithType(viewConfig, 1);
                        }
                        this.notifyListeners(event, model.getDisplayValue(), viewConfig);
                    }
                    break;
                // Open-with converts to type 3, and edit below converts to type 4, in the same
                // copy-only-if-different way as send.
                case 14:
                    if (model instanceof DocSource) {
                        DocConfig viewWithConfig = ((DocSource) model).getConfig();
                        if (viewWithConfig.getType() != 3) {
                            viewWithConfig = copyWithType(viewWithConfig, 3);
                        }
                        this.notifyListeners(event, model.getDisplayValue(), viewWithConfig);
                    }
                    break;
                case 15:
                    if (model instanceof DocSource) {
                        DocConfig editConfig = ((DocSource) model).getConfig();
                        if (editConfig.getType() != 4) {
                            editConfig = copyWithType(editConfig, 4);
                        }
                        this.notifyListeners(event, model.getDisplayValue(), editConfig);
                    }
                    break;
                // Cancel, add and delete-files each call their own single callback on every
                // listener, like back and connect above.
                case 16:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onActionCancel(event, model.getDisplayValue());
                    }
                    break;
                case 17:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onAdd(event, model.getDisplayValue());
                    }
                    break;
                case 19:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onDeleteFiles(event, model.getDisplayValue());
                    }
                    break;
                // The settings control goes to onTransition, inherited from WindowListener, rather
                // than to a method of its own.
                case 1:
                    listeners = this.form.getItems().elements();
                    while (listeners.hasMoreElements()) {
                        StaticFormListener listener = (StaticFormListener) listeners.nextElement();
                        listener.onTransition(event, model.getDisplayValue());
                    }
                    break;
                // Text field and HTTPS checkbox changes reach the switch but call no listener.
                case 5:
                case 6:
                    // ignore this event
                    break;
                // Reached for swipestripchevron, whose number 18 has no case above.
                default:
                    LogController.getInstance().log(LogController.ERROR, "Unknown callback type");
                    break;
            }
        }
    }

    /**
     * Passes the same config instance to every form listener, in list order.
     */
    void notifyListeners(ModelEvent event, String eventId, DocConfig config) {
        Enumeration listeners = this.form.getItems().elements();
        while (listeners.hasMoreElements()) {
            StaticFormListener listener = (StaticFormListener) listeners.nextElement();
            listener.onActionWithConfig(event, eventId, config);
        }
    }
}
