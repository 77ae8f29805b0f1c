/*
 * Delayed notification scheduled by DynamicFormModelListener after a text or combo edit. When it
 * fires, it takes the form's timerLock and sets the form's id and name again from the event's
 * model. It then ends input on the source view if that view is a text field, and calls
 * onValueChanged on every form listener with the model's display value at that moment.
 */
package app.form;

import app.controller.LogController;
import app.event.ModelEvent;
import ui3.TextFieldElement;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.TimerTask;

public class DynamicFormTimerTask extends TimerTask {

    public DynamicForm form;
    final ModelEvent event;
    final ViewNode source;

    public DynamicFormTimerTask(DynamicForm form, ModelEvent event, ViewNode source) {
        this.form = form;
        this.event = event;
        this.source = source;
    }

    @Override
    public void run() {
        // Waits while cancelTimer or a new scheduling holds the lock. A task cancelled before it
        // starts never runs.
        synchronized (this.form.timerLock) {

            LogController.getInstance().log(LogController.TRACE,
                    "DynForm.TimerTaskImpl.run(): aquired timer mutex");

            this.form.setFormId(this.event.getModel().getId());
            this.form.setFormName(this.event.getModel().getDisplayValue());

            if (this.source instanceof TextFieldElement) {
                ((TextFieldElement) this.source).setInputActive(false);
            }

            Enumeration items = this.form.getItems().elements();
            while (items.hasMoreElements())
                ((DynamicFormListener) items.nextElement()).onValueChanged(
                        this.event,
                        this.event.getModel().getDisplayValue());
            // Clears the form's reference, so a later cancelTimer finds no task; the Timer itself
            // stays until cancelTimer runs.
            this.form.timerTask = null;
            LogController.getInstance().log(LogController.TRACE,
                    "DynForm.TimerTaskImpl.run(): releasing timer mutex");
        }
    }
}
