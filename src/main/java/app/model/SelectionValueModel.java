/*
 * Input field model holding one selected string, initially empty. setSelectedValue stores the
 * value and then notifies each listener with a new ModelEvent while holding the listeners Vector's
 * lock. isValid always returns true.
 */
package app.model;

import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;
import java.util.Vector;

public class SelectionValueModel extends AbstractInputFieldModel
{

    private String selectedValue = "";

    public SelectionValueModel()
    {
    }

    // copy constructor
    private SelectionValueModel(SelectionValueModel bn1)
    {
        super(bn1);
        selectedValue = bn1.selectedValue;
    }


    @Override
    public Model copy()
    {
        return new SelectionValueModel(this);
    }

    public void setSelectedValue(CodedEvent ce, String selValue)
    {
        this.selectedValue = selValue;

        // inform listeners
        synchronized (listeners)
        {
            Enumeration e = listeners.elements();
            while (e.hasMoreElements())
            {
                ChangeListener cl = (ChangeListener) e.nextElement();
                cl.onChange(new ModelEvent(ce, this));
            }
        }
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public Vector getItemList()
    {
        // Builds a new one-element Vector on each call; it holds the empty string until a value is
        // set, and null if null was set.
        Vector selValues = new Vector();
        selValues.addElement(selectedValue);
        return selValues;
    }
}
