/*
 * Form that reacts to combo, button, table button and image models. It attaches a
 * DynamicFormModelListener to each one and keeps those listeners in one of two tables, chosen by
 * the kind of model. The attached listeners and the timer tasks they create read and write this
 * form's timer, timerTask and delayMs fields while holding timerLock. cancelTimer drops any
 * pending delayed notification, and clearBindings calls it before detaching the listeners.
 */
package app.form;

import app.controller.LogController;
import app.model.ButtonModel2;
import app.model.ImageModelBase;
import app.model.ItemsProvider;
import app.model.Model;
import app.model.TableButtonModel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class DynamicForm extends AbstractForm {

    /**
     * Set each time a delayed notification is scheduled; nulled by cancelTimer.
     */
    Timer timer;
    TimerTask timerTask = null;
    final Object timerLock = new Object();
    /**
     * Delay in milliseconds between an edit and its onValueChanged call. With 2500, listeners hear
     * of an edit 2.5 seconds later, unless a further flagged change cancels it first.
     */
    int delayMs = 2500;
    /**
     * Combo models, meaning any ItemsProvider, mapped to the listener this form attached to each.
     */
    final Hashtable comboModelListeners = new Hashtable();
    /**
     * Button, table button and image models mapped to the listener this form attached to each.
     */
    final Hashtable fieldModelListeners = new Hashtable();

    public DynamicForm() {
    }

    /**
     * Binds to this form the models the other form has bound; the other form keeps its own
     * listeners.
     */
    public void copyFrom(DynamicForm from) {
        if (from != null) {
            this.addModels(from.comboModelListeners);
            this.addModels(from.fieldModelListeners);
        }
    }

    public void addListener(DynamicFormListener listener) {
        super.add(listener);
    }

    public void removeListener(DynamicFormListener listener) {
        super.remove(listener);
    }

    @Override
    public void clearBindings() {
        // Cancels first, so a pending delayed notification is dropped before the listeners are
        // detached.
        this.cancelTimer();
        this.unbindAll();
    }

    @Override
    public void bindModel(Model model) {
        Hashtable modelRegistry = this.listenersFor(model);
        // A model of unknown kind gets no listener. A model that is already bound is skipped, so
        // it never carries two listeners from this form.
        if ((modelRegistry != null) && (!modelRegistry.containsKey(model))) {
            DynamicFormModelListener dfModelListener = new DynamicFormModelListener(this);
            model.addChangeListener(dfModelListener);
            modelRegistry.put(model, dfModelListener);
        }
    }

    @Override
    public void unbindModel(Model model) {
        Hashtable modelRegistry = this.listenersFor(model);
        if (modelRegistry != null) {
            // Removes only the listener this form attached; other listeners on the model stay.
            DynamicFormModelListener dfModelListener = (DynamicFormModelListener) modelRegistry.get(model);
            model.removeChangeListener(dfModelListener);
            modelRegistry.remove(model);
        }
    }

    /**
     * Picks the binding table by model kind. ItemsProvider is tested first, so a model that is
     * both an ItemsProvider and a button goes to the combo table. Any other kind logs an error and
     * returns null.
     */
    Hashtable listenersFor(Model model) {
        Hashtable modelRegistry = null;
        if (model instanceof ItemsProvider) {
            modelRegistry = this.comboModelListeners;
        } else if ((model instanceof ButtonModel2)
                || (model instanceof TableButtonModel)
                || (model instanceof ImageModelBase)) {
            modelRegistry = this.fieldModelListeners;
        } else {
            LogController.getInstance().log(LogController.ERROR,
                    "Unknown model. Model type cannot be handled by the dynamic form. It will be ignored.");
        }
        return modelRegistry;
    }

    @Override
    public void unbindAll() {
        this.unbindModels(this.comboModelListeners);
        this.unbindModels(this.fieldModelListeners);
    }

    public Enumeration getComboModelKeys() {
        // Enumerates the bound combo models, which are the keys of the combo table.
        return comboModelListeners.keys();
    }

    /**
     * Holds timerLock so it cannot interleave with scheduling in the model listener or with a
     * running task. Cancelling the Timer as well as the task also ends the timer's background
     * thread.
     */
    void cancelTimer() {
        synchronized (this.timerLock) {
            LogController.getInstance().log(LogController.TRACE, "DynForm.clearUp(): acquired timer mutex");

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
                LogController.getInstance().log(LogController.TRACE, "DynForm.clearUp(): timer task has been cancelled");
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            LogController.getInstance().log(LogController.TRACE, "DynForm.clearUp(): releasing timer mutex");
        }
    }
}
