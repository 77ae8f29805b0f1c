/*
 * Keeps a form's models in a table keyed by model id and leaves the attaching of change listeners
 * to subclasses. addModel stores a model and, unless it is one of the plain kinds, asks the
 * subclass to bind it. removeModel reverses both steps. clear and reset drop the stored models and
 * call clearBindings, and clear also empties the inherited listener list. unbindModels and
 * addModels expect a table keyed by model, such as a subclass's binding table, whose values are
 * the listeners attached to those models.
 */
package app.form;

import app.model.AbstractPageElementModel;
import app.model.ChangeListener;
import app.model.ListRecordModel;
import app.model.Model;
import app.model.SeparatorModel;
import app.model.SpacerModel;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Abstract superclass for forms
 */

public abstract class AbstractForm extends ListenerList implements ModelRegistry {

    private String formId = "";

    private String formName = "";
    /**
     * Models by id; adding a model whose id is already present replaces the stored entry.
     */
    private final Hashtable models = new Hashtable();

    /**
     * Plain models are stored but never bound, so the form gets no change events from separators,
     * spacers, list records or page element models.
     */
    private boolean isPlainModel(Model model) {

        return (model instanceof SeparatorModel)
                || (model instanceof SpacerModel)
                || (model instanceof ListRecordModel)
                || (model instanceof AbstractPageElementModel);
    }

    public Model getModel(String modelId) {
        return (Model) this.models.get(modelId);
    }

    /**
     * Empties the form listeners, the models and the bindings, so the form notifies no one until
     * listeners are added again.
     */
    @Override
    public void clear() {
        super.clear();
        this.models.clear();
        this.clearBindings();
    }

    @Override
    public void addModel(Model model) {
        this.models.put(model.getId(), model);
        if (!isPlainModel(model)) this.bindModel(model);
    }

    /**
     * Detaches each value from the model that is its key, then empties the table. Keys must be
     * models and values their ChangeListeners.
     */
    public void unbindModels(Hashtable modelList) {
        Enumeration keys = modelList.keys();
        while (keys.hasMoreElements()) {
            Model model = (Model) keys.nextElement();
            model.removeChangeListener((ChangeListener) modelList.get(model));
        }
        modelList.clear();
    }

    @Override
    public void removeModel(Model model) {
        this.models.remove(model.getId());
        if (!isPlainModel(model)) this.unbindModel(model);
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Reads only the keys of a model-keyed table, so another form's binding table can be passed.
     * Its listeners are ignored and each model is bound afresh to this form.
     */
    public void addModels(Hashtable from) {
        Enumeration keys = from.keys();
        while (keys.hasMoreElements()) {
            Model item = (Model) keys.nextElement();
            this.addModel(item);
        }
    }

    public abstract void clearBindings();

    public abstract void bindModel(Model model);

    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Unlike clear(), keeps the registered form listeners.
     */
    public void reset() {
        this.models.clear();
        this.clearBindings();
    }

    public abstract void unbindModel(Model model);

    public abstract void unbindAll();

    public String getFormId() {
        return this.formId;
    }

    public String getFormName() {
        return this.formName;
    }
}
