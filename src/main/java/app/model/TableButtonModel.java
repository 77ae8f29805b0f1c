/*
 * Required button model captioned "button" that broadcasts coded events to its change listeners
 * and accepts updates only from a TableButtonModel with the same id.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;

public class TableButtonModel extends AbstractPageElementModel2 {

    public TableButtonModel() {
        super();
        setRequired(true);
        setCaption("button");
    }

    private TableButtonModel(TableButtonModel m) {
        // Copies do not rerun setRequired or setCaption; what carries over depends on the
        // superclass copy constructor.
        super(m);
    }

    @Override
    public void updateModel(Model m) {
        if (m instanceof TableButtonModel && getId().equals(m.getId())) {
            super.updateModel(m);
        } else {
            LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model TableBtnModel.");
        }
    }

    /**
     * Fires an action event based on the supplied arguments.
     */
    public void fireEvent(CodedEvent evt) {
        // Listeners are notified while holding the ApplicationController.class lock, the same lock
        // the button listener takes; each gets a new ModelEvent wrapping evt and this model.
        synchronized (ApplicationController.class) {

            // notify all listeners
            for (Enumeration e = listeners.elements(); e.hasMoreElements();) {
                ((ChangeListener) e.nextElement()).onChange(new ModelEvent(evt, this));
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean isValid() {
        // Validity depends only on having an id, not on the required flag set in the constructor.
        return super.hasId();
    }

    @Override
    public Model copy() {
        return new TableButtonModel(this);
    }
}
