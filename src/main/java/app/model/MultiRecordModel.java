/*
 * Field model that holds a list of Labeled records and a list of selected values. The copy
 * constructor and updateModel put both lists' elements into fresh Vectors, so the two models never
 * share a list. setSelectedValues replaces the selection and notifies every listener, while
 * addRecord and addSelectedValue change state without notifying anyone. dispose empties both
 * Vectors and then sets them to null.
 */
package app.model;

import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import java.util.Enumeration;
import java.util.Vector;

public abstract class MultiRecordModel extends AbstractInputFieldModel implements FieldModel
{
    private Vector records = new Vector();
    /**
     * Filled with strings when written through setSelectedValues, which stores toString of each
     * element.
     */
    private Vector selectedValues = new Vector();

    public MultiRecordModel()
    {
    }

    public MultiRecordModel(MultiRecordModel bo1)
    {
        super(bo1);

        Enumeration e = bo1.records.elements();
        while (e.hasMoreElements())
            records.addElement(e.nextElement());

        e = bo1.selectedValues.elements();
        while (e.hasMoreElements())
            selectedValues.addElement(e.nextElement());
    }

    @Override
    public void updateModel(final Model newModel)
    {
        // Accepts only a MultiRecordModel with an equal id. Both vectors are copied, as the copy
        // constructor does: the update's models are disposed afterwards, which empties theirs. A
        // null own id throws NullPointerException.
        if (newModel instanceof MultiRecordModel && getId().equals(newModel.getId()))
        {
            records = new Vector(((MultiRecordModel) newModel).getRecords());
            selectedValues = new Vector(((MultiRecordModel) newModel).getSelectedValues());
            super.updateModel(newModel);
        }
        else
            LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model MultipleRecordFieldModelIdBased.");
    }

    public void addRecord(Labeled record)
    {
        records.addElement(record);
    }

    public void addSelectedValue(String selValue)
    {
        // Duplicates are detected with equals and skipped; the selection keeps insertion order,
        // and no listener is told.
        if (!selectedValues.contains(selValue))
            selectedValues.addElement(selValue);
    }

    public void setSelectedValues(CodedEvent ce, Vector vec)
    {
        // The old selection is cleared before copying. Passing this model's own selectedValues
        // Vector therefore empties it first and leaves no selection. A null element throws
        // NullPointerException partway through.
        selectedValues.removeAllElements();
        for (int i = 0; i < vec.size(); i++)
        {
            selectedValues.addElement(vec.elementAt(i).toString());
        }

        // inform listeners
        Enumeration e = listeners.elements();
        while (e.hasMoreElements())
        {
            ChangeListener cl = (ChangeListener) e.nextElement();
            cl.onChange(new ModelEvent(ce, this));
        }
    }

    @Override
    public void dispose()
    {
        // clearAll runs first, so any caller still holding these Vectors from the getters sees
        // them emptied before they are dropped.
        clearAll();
        records = null;
        selectedValues = null;
        super.dispose();
    }

    @Override
    public boolean isValid()
    {
        return super.hasId();
    }

    public void clearAll()
    {
        if (selectedValues != null)
            selectedValues.removeAllElements();
        if (records != null)
            records.removeAllElements();
    }

    @Override
    public Vector getItemList()
    {
        // Returns the live selection Vector itself, which is null after dispose.
        return getSelectedValues();
    }

    public Vector getRecords()
    {
        return records;
    }

    public Vector getSelectedValues()
    {
        return selectedValues;
    }

}
