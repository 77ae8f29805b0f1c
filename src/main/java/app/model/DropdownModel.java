/*
 * Dropdown list model backed by a RadioButtonModel and a ColumnSet of ChoiceItems.
 * handleStringList feeds both: the radio model gets a ChoiceItem built from the items of each
 * SessionState, while records keep the raw list. createTree renders one ListEntryGroup per
 * non-null record in a single full-width column. It adds separators between entries when styles
 * are supported.
 */
package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.platform.Util;
import app.table.ColumnSet;
import app.table.TableRows;
import app.ui.ListEntryGroup;
import app.xmlwriter.SessionState;
import java.util.Enumeration;
import java.util.Vector;

public class DropdownModel extends ParentAbstractListBoxMvc implements StringVectorEventListener
{
    /**
     * The rows used for rendering; the copy constructor builds a new ColumnSet from the source's
     * records.
     */
    final ColumnSet records;

    public DropdownModel()
    {
        super(new RadioButtonModel());
        records = new ColumnSet();
        model.setCaption("listbox");
    }

    public DropdownModel(DropdownModel bo1)
    {
        super(bo1);
        records = new ColumnSet(bo1.records);
    }

    @Override
    public TableRows createTree() throws DocException
    {
        // Stays false until the first entry is added, so no separator comes before the first
        // entry.
        boolean newEntry = false;
        // A single column with width 100.
        TableRows tableRows = new TableRows(new int[]{100});
        Vector selValue = ((RadioButtonModel) model).getSelectedValues();

        Vector columns = records.getColumns();
        Enumeration columnEnum = columns.elements();
        while (columnEnum.hasMoreElements())
        {
            ChoiceItem item = (ChoiceItem) columnEnum.nextElement();
            if (item != null)
            {
                if (newEntry && Styles.isSupported())
                    tableRows.addRow(createSeparatorEntry());

                ListEntryGroup listEntry = new ListEntryGroup(Util.nextId(), getLayout(), getCssClass(),
                        records.getColumnWidths(), item.getItems());

                // The model's current selection is passed along with every entry.
                addEntry(tableRows, selValue, item, listEntry);
                newEntry = true;
            }
            else
            {
                LogController.getInstance().log(LogController.WARNING, "Received id without value. Ignoreing this row.");
            }
        }

        return tableRows;
    }

    @Override
    public void handleString(String value)
    {
        records.handleString(value);
    }

    @Override
    public void handleStringList(String id, Vector strList)
    {
        Vector items = new Vector();
        Enumeration e = strList.elements();
        while (e.hasMoreElements())
        {
            // Every element of strList must be a SessionState, or the cast throws
            // ClassCastException.
            SessionState sessionState = (SessionState) e.nextElement();
            items.addElement(sessionState.getItems());
        }
        ChoiceItem item = new ChoiceItem(id, items);
        ((RadioButtonModel) model).addRecord(item);

        // Both ChoiceItems use the same id; this one keeps the original strList for rendering.
        item = new ChoiceItem(id, strList);
        records.addColumn(item);
    }

    @Override
    public boolean isValidState()
    {
        return true;
    }

    @Override
    public void dispose()
    {
        records.clear();
        super.dispose();
    }


    @Override
    public UIComponent copy()
    {
        return new DropdownModel(this);
    }
}
