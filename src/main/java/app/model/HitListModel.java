/*
 * Table control for hit lists. Each row is a TitledValueEntry built from the Item's values
 * "hldoctitle", "hlindexinfo" and "hldocdate".
 */
package app.model;

import app.client.Item;
import app.ui.ListEntry;
import app.ui.TitledValueEntry;

public class HitListModel extends AbstractTableMVC
{
    public HitListModel()
    {
        // The inherited model gets the caption "hitlist".
        model.setCaption("hitlist");
    }

    public HitListModel(HitListModel mdl)
    {
        super(mdl);
    }

    @Override
    public ListEntry createRow(int alignment, int componentId, String styleName, Item item)
    {
        return new TitledValueEntry(alignment, componentId, styleName, item.getValue("hldoctitle"),
                item.getValue("hlindexinfo"), item.getValue("hldocdate"));
    }

    @Override
    public UIComponent copy()
    {
        return new HitListModel(this);
    }
}
