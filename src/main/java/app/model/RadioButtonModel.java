/*
 * Multi-record model limited to one selection. isValid first trims the selection to its first
 * entry and then checks the id, so validating changes state. selectFirstIfEmpty selects the first
 * record's label when nothing is selected. Neither change notifies listeners.
 */
package app.model;

import app.controller.LogController;
import java.util.Vector;

public class RadioButtonModel extends MultiRecordModel
{
    public RadioButtonModel()
    {
        super();
    }

    public RadioButtonModel(RadioButtonModel ll)
    {
        super(ll);
    }

    @Override
    public Model copy()
    {
        return new RadioButtonModel(this);
    }

    @Override
    public boolean isValid()
    {
        enforceSingleSelection();
        return super.isValid();
    }

    public void enforceSingleSelection()
    {
        // get the selected values
        Vector selected = getSelectedValues();
        if (selected.size() > 1)
        {
            LogController.getInstance().log(LogController.TRACE, "RadioBtnMVC.getComponent(): more than one entry has been selected, this is not possible for a radio btn group, the last one will be taken, the others ignored");
            // Example: ["a","b","c"] becomes ["a"]; the trimmed Vector is the live selection, so
            // the change is kept.
            String keptValue = (String) selected.elementAt(0);
            selected.removeAllElements();
            selected.addElement(keptValue);
        }
    }

    public void selectFirstIfEmpty()
    {
        Vector selectedValues = getSelectedValues();
        if (selectedValues.size() == 0)
        {
            if (getRecords().size() > 0)
            {
                // Records must be Labeled; the record's label, not the record itself, becomes the
                // selected value.
                selectedValues.addElement(((Labeled)getRecords().elementAt(0)).getLabel());
            }
            else
            {
                LogController.getInstance().log(LogController.WARNING, "Vector of records is empty");
            }
        }
    }
}
