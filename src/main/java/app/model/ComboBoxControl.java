/*
 * Table-based control over a ComboModel that draws each item as a label row and routes row
 * selection through a ComboBoxSelectionHandler bound to itself.
 */
package app.model;

import app.client.Item;
import app.ui.LabelEntry;
import app.ui.ListEntry;
import app.ui.ListEntryListener;

public class ComboBoxControl
extends AbstractTableMVC
{
    public ComboBoxControl(ComboBoxControl severed)
    {
        super(severed);
    }

    public ComboBoxControl(ComboModel view)
    {
        super(view);
    }

    public ListEntry createRow(int index,
                               int depth,
                               String iconName,
                               Item item)
    {
        // The row text is the item's "singlestring" value; index, depth and icon name pass through
        // unchanged.
        return new LabelEntry(index, depth, iconName, item.getValue("singlestring"), 0);
    }

    public ListEntryListener createSelectionHandler()
    {
        return new ComboBoxSelectionHandler(this);
    }

    public UIComponent copy()
    {
        return new ComboBoxControl(this);
    }
}
