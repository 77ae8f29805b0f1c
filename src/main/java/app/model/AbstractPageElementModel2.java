/*
 * Base model for page elements that holds an id, a visibility flag, a change flag and a callback
 * type, plus lists of change listeners and result views. The Model methods map onto these fields
 * under other names: setHelpText sets the id, setRequired and isReadOnly write and read the change
 * flag, setCaption and getDisplayValue write and read the callback type, and setEnabled sets
 * visibility. updateModel copies that state from another model with the same id and then calls
 * onResult on each registered view. Adding, removing and disposing lock the list concerned.
 */
package app.model;

import app.controller.LogController;
import app.event.ModelEventSource;
import util.crypto.Cipher;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractPageElementModel2 implements Model {

    /**
     * Placeholder until setHelpText sets a real id; hasId compares against this literal.
     */
    private String elementId = "invalid_id";
    public final Vector listeners = new Vector();
    public final Vector views = new Vector();
    private boolean visible = false;
    private boolean modified = false;

    private String callbackType;

    public AbstractPageElementModel2() {
    }

    /**
     * Copies the four state fields but no listeners or views, so a copy starts with nothing
     * attached.
     */
    public AbstractPageElementModel2(AbstractPageElementModel2 that) {
        this.elementId = that.elementId;
        this.visible = that.visible;
        this.modified = that.modified;
        this.callbackType = that.callbackType;
    }

    @Override
    public void addChangeListener(ChangeListener changeListener) {
        synchronized (listeners) {
            this.listeners.addElement(changeListener);
        }
    }

    void addView(ResultListener view) {
        synchronized (views) {
            this.views.addElement(view);
        }
    }

    @Override
    public void updateModel(Model model) {
        // Accepts only another instance of this class with the same id. For example, a model with
        // id x updates this one only if this id is also x; otherwise an error is logged and
        // nothing changes.
        if ((model instanceof AbstractPageElementModel2) && (elementId.equals(model.getId()))) {

            this.visible = ((AbstractPageElementModel2) model).visible;
            // Reads the other model's change flag through isReadOnly, which returns that same
            // field.
            this.modified = ((AbstractPageElementModel2) model).isReadOnly();
            this.callbackType = ((AbstractPageElementModel2) model).getDisplayValue();

            Enumeration views = this.views.elements();

            while (views.hasMoreElements()) {
                ResultListener listener = (ResultListener) views.nextElement();
                // Each view gets its own new event source wrapping this model.
                listener.onResult(new ModelEventSource(this));
            }
        } else {
            LogController.getInstance().log(LogController.ERROR,
                    "Model mismatch. Cannot update model AbstractPageElementModel.");
        }
    }

    @Override
    public void setEnabled(boolean visible) {
        this.visible = visible;
    }

    /**
     * Drops all change listeners and views, so later updates reach no one.
     */
    @Override
    public void dispose() {
        synchronized (listeners) {

            this.listeners.removeAllElements();
        }
        synchronized (views) {

            this.views.removeAllElements();
        }
    }

    @Override
    public void removeChangeListener(ChangeListener changeListener) {

        synchronized (listeners) {

            if (listeners != null)
                this.listeners.removeElement(changeListener);
        }
    }

    void removeView(ResultListener view) {
        synchronized (views) {

            if (views != null)
                this.views.removeElement(view);
        }
    }

    @Override
    public void setHelpText(String helpText) {
        this.elementId = helpText;
    }

    @Override
    public void setRequired(boolean isRequired) {
        this.modified = isRequired;
    }

    @Override
    public void setCaption(String caption) {
        this.callbackType = caption;
    }

    public boolean hasId() {
        return this.elementId != "invalid_id";
    }

    @Override
    public String getId() {
        return this.elementId;
    }

    public String getIdentifier() {
        return getId();
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public String getAlias() {
        // A visible element reports the cipher's current mode as text; a hidden one always reports
        // 3.
        return this.isVisible() ? Integer.toString(Cipher.getMode())
                : Integer.toString(3);
    }

    @Override
    public boolean isReadOnly() {
        return this.modified;
    }

    @Override
    public String getDisplayValue() {
        return this.callbackType;
    }
}
