/*
 * Form for the application's fixed controls, such as back, connect, settings and the document
 * actions. A static table maps each control's callback type to a number that
 * StaticFormModelListener switches on. isStaticModel tests a model's callback type against the
 * same names or, when the model has none, tests its id for the prefix that toStaticId adds. Each
 * bound model gets its own StaticFormModelListener, kept in a model-keyed table so it can be
 * detached later.
 */
package app.form;

import app.model.Model;

import java.util.Hashtable;

public class StaticForm extends AbstractForm {

    /**
     * Shared by all instances and filled when the class loads. Each number must match a case in
     * StaticFormModelListener.onChange.
     */
    static final Hashtable staticIds = new Hashtable();
    /**
     * Bound models mapped to the StaticFormModelListener this form attached to each.
     */
    final Hashtable modelListeners = new Hashtable();

    static {
        staticIds.put("settings", new Integer(1));
        staticIds.put("back", new Integer(2));
        staticIds.put("connect", new Integer(3));
        staticIds.put("logging", new Integer(4));
        staticIds.put("statictf", new Integer(5));
        staticIds.put("staticcheckboxhttps", new Integer(6));
        staticIds.put("upload", new Integer(7));
        staticIds.put("resetlog", new Integer(8));
        staticIds.put("debuglevel", new Integer(9));
        staticIds.put("docaction", new Integer(10));
        staticIds.put("actionsend", new Integer(11));
        staticIds.put("actionviewwithcoice", new Integer(12));
        staticIds.put("actionviewwithdefault", new Integer(13));
        staticIds.put("actionopenwith", new Integer(14));
        staticIds.put("actionedit", new Integer(15));
        staticIds.put("actioncancel", new Integer(16));
        staticIds.put("add", new Integer(17));
        staticIds.put("swipestripchevron", new Integer(18));
        staticIds.put("staticdeletefiles", new Integer(19));

    }

    /**
     * Builds an id that isStaticId recognises; for example, add becomes STATICID__add.
     */
    public static String toStaticId(String label) {
        return "STATICID__" + label;
    }

    public static boolean isStaticModel(Model model) {
        String callbackType = model.getDisplayValue();
        // Tests the same nineteen names that are keys of staticIds. A callback type that is set
        // but not listed gives false even if the id carries the static prefix, because the id is
        // checked only when the callback type is null.
        if (callbackType != null) return (callbackType.equals("settings")
                || callbackType.equals("back")
                || callbackType.equals("connect")
                || callbackType.equals("logging")
                || callbackType.equals("statictf")
                || callbackType.equals("staticcheckboxhttps")
                || callbackType.equals("upload")
                || callbackType.equals("resetlog")
                || callbackType.equals("debuglevel")
                || callbackType.equals("docaction")
                || callbackType.equals("actionsend")
                || callbackType.equals("actionviewwithcoice")
                || callbackType.equals("actionviewwithdefault")
                || callbackType.equals("actionopenwith")
                || callbackType.equals("actionedit")
                || callbackType.equals("actioncancel")
                || callbackType.equals("add")
                || callbackType.equals("swipestripchevron")
                || callbackType.equals("staticdeletefiles"));
        else return isStaticId(model.getId());
    }

    /**
     * The id must not be null; startsWith on a null reference throws NullPointerException.
     */
    static boolean isStaticId(String model) {
        return model.startsWith("STATICID__");
    }

    /**
     * Puts the same nineteen entries as the static initialiser. Because put replaces values, a
     * repeat call restores the original numbers.
     */
    public static void initStaticIds() {
        staticIds.put("settings", new Integer(1));
        staticIds.put("back", new Integer(2));
        staticIds.put("connect", new Integer(3));
        staticIds.put("logging", new Integer(4));
        staticIds.put("statictf", new Integer(5));
        staticIds.put("staticcheckboxhttps", new Integer(6));
        staticIds.put("upload", new Integer(7));
        staticIds.put("resetlog", new Integer(8));
        staticIds.put("debuglevel", new Integer(9));
        staticIds.put("docaction", new Integer(10));
        staticIds.put("actionsend", new Integer(11));
        staticIds.put("actionviewwithcoice", new Integer(12));
        staticIds.put("actionviewwithdefault", new Integer(13));
        staticIds.put("actionopenwith", new Integer(14));
        staticIds.put("actionedit", new Integer(15));
        staticIds.put("actioncancel", new Integer(16));
        staticIds.put("add", new Integer(17));
        staticIds.put("swipestripchevron", new Integer(18));
        staticIds.put("staticdeletefiles", new Integer(19));

    }

    public StaticForm() {
    }

    /**
     * Re-binds the other form's bound models here, and each gets a new listener that belongs to
     * this form.
     */
    public void copyFrom(StaticForm from) {
        if (from != null) {
            this.addModels(from.modelListeners);
        }
    }

    public void addListener(StaticFormListener listener) {
        super.add(listener);
    }

    public void removeListener(StaticFormListener listener) {
        super.remove(listener);
    }

    /**
     * Unlike DynamicForm, there is no timer to stop; only the listeners are detached.
     */
    @Override
    public void clearBindings() {
        this.unbindAll();
    }

    @Override
    public void bindModel(Model model) {
        // A listener is built even when the model is already bound and is then dropped, so each
        // model keeps exactly one listener from this form.
        StaticFormModelListener sfModelListener = new StaticFormModelListener(this);
        if (!this.modelListeners.containsKey(model)) {
            model.addChangeListener(sfModelListener);
            this.modelListeners.put(model, sfModelListener);
        }
    }

    @Override
    public void unbindModel(Model model) {
        // Looks up the listener this form attached, so other listeners on the model stay in place.
        StaticFormModelListener sfModelListener = (StaticFormModelListener) this.modelListeners.get(model);
        model.removeChangeListener(sfModelListener);
        this.modelListeners.remove(model);
    }

    @Override
    public void unbindAll() {
        this.unbindModels(this.modelListeners);
    }
}
