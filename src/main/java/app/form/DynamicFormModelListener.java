/*
 * Change listener that a DynamicForm attaches to each bound model; it turns model changes into
 * calls on the form's DynamicFormListeners. Only changes whose model reports isReadOnly are
 * handled. For those it first cancels the form's pending timer and records the model's id and
 * display value as the form's id and name. The display value then picks the path: comboopen is
 * passed on at once, text and combo edits are delayed through a timer, and any other value goes
 * straight to onValueChanged.
 */
package app.form;

import app.controller.LogController;
import app.event.ModelEvent;
import app.model.ChangeListener;
import app.model.ComboModel;
import app.model.Model;

import java.util.Enumeration;
import java.util.Timer;

public class DynamicFormModelListener implements ChangeListener {

    public DynamicForm form;

    public DynamicFormModelListener(DynamicForm form) {
        this.form = form;
    }

    @Override
    public synchronized void onChange(ModelEvent event) {
        Model model = event.getModel();
        // Changes without the flag are ignored entirely and do not cancel a pending timer either.
        if (model.isReadOnly()) {
            // Cancelling before scheduling means a burst of edits yields one notification. Each
            // edit drops the previous task and schedules its own, so with the default delay only
            // the last edit reaches listeners, 2500 ms after it.
            this.form.cancelTimer();
            this.form.setFormId(model.getId());
            this.form.setFormName(model.getDisplayValue());
            LogController.getInstance().log(LogController.TRACE,
                    "DynForm.ModelListenerImpl.modelChanged(): callback caused by callback type "
                            + this.form.getFormName());
            // Combo box got opened
            if (model.getDisplayValue().equals("comboopen")) {
                Enumeration listeners = this.form.getItems().elements();
                while (listeners.hasMoreElements()) {
                    DynamicFormListener listener = (DynamicFormListener) listeners.nextElement();
                    // The cast requires a model reporting comboopen to be a ComboModel; any other
                    // model throws ClassCastException here.
                    listener.onComboOpen(event, model.getDisplayValue(), (ComboModel) model);
                }
            } else if (model.getDisplayValue().equals("comboedit")
                    ||
                    model.getDisplayValue().equals("text")) {
                // Add Timer
                synchronized (this.form.timerLock) {

                    LogController.getInstance().log(LogController.TRACE,
                            "DynForm.ModelListenerImpl.modelChanged(): acquired timer mutex");
                    // A new Timer for each edit; cancelTimer above stopped the one from the
                    // previous edit.
                    this.form.timer = new Timer();
                    // The task keeps this event and the view node of its form, so it can report
                    // the edit later and end text input on that node.
                    this.form.timerTask = new DynamicFormTimerTask(this.form, event, event.getForm());
                    this.form.timer.schedule(this.form.timerTask, this.form.delayMs);
                    LogController.getInstance().log(LogController.TRACE,
                            "DynForm.ModelListenerImpl.modelChanged(): releasing timer mutex");
                }
            } else {
                Enumeration items = this.form.getItems().elements();
                while (items.hasMoreElements())
                    ((DynamicFormListener) items.nextElement()).onValueChanged(event, model.getDisplayValue());
            }
        }
    }
}
