/*
 * Keeps a checkbox's state as one int, checks it against the CHECKED and UNCHECKED codes, copies
 * it on model updates and reports it as a one-item string list.
 */
package app.model;

import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;
import java.util.Vector;

public class CheckboxModel
extends AbstractInputFieldModel
implements ListModel
{
    private int state;

    /**
     * Not final: resetStatics writes the codes back to 0 and 1, and every comparison reads
     * whatever values they hold at the time.
     */
    static int UNCHECKED = 0;
    static int CHECKED = 1;

    public CheckboxModel()
    {
        this.state = UNCHECKED;
    }

    private CheckboxModel(CheckboxModel severed)
    {
        super(severed);

        this.state = severed.state;
    }

    public static void resetStatics()
    {
        CheckboxModel.UNCHECKED = 0;
        CheckboxModel.CHECKED = 1;
    }

    public Model copy()
    {
        return new CheckboxModel(this);
    }

    /**
     * Accepts any int; a value other than the two codes makes isValid return false.
     */
    public void setState(int state)
    {
        this.state = state;
    }
    
    public void updateModel(Model model)
    {
        if ((model instanceof CheckboxModel) &&
             this.getId().equals(model.getId()))
        {
            // The state is read through isChecked, so a source holding any code other than CHECKED
            // arrives here as UNCHECKED.
            this.state = ((CheckboxModel)model).isChecked() ? CHECKED : UNCHECKED;
            super.updateModel(model);
        }
        else
        {
            LogController.getInstance().log(LogController.ERROR,
                                            "Model mismatch. Cannot update model CheckboxModel.");
        }
    }

    public void fireEvent(CodedEvent event,
                          int state)
    {
        // The state is stored before notifying, so each listener sees the new value.
        this.setState(state);

        synchronized(this.listeners)
        {
            for (Enumeration e = this.listeners.elements(); e.hasMoreElements();) ((ChangeListener)e.nextElement()).onChange(new ModelEvent(event, this));
        }
    }

    public void dispose()
    {
        super.dispose();
    }

    public boolean isValid()
    {
        return super.hasId() && (this.state == CHECKED || this.state == UNCHECKED);
    }

    public boolean isChecked()
    {
        return (this.state == CHECKED);
    }

    public Vector getItemList()
    {
        final Vector result = new Vector();

        // With the default codes, a checked box yields the single item "1" and an unchecked one
        // "0".
        result.addElement((new Integer(this.state)).toString());

        return result;
    }
}
