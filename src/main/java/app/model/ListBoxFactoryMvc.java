package app.model;

import app.client.Item;
import app.ui.LabelEntry;
import app.ui.ListEntry;

/**
 * Table element representing a listbox whose rows show a single string.
 */
public class ListBoxFactoryMvc extends AbstractTableMVC {

    /**
     * Constructs a new instance with all default data.
     */
    public ListBoxFactoryMvc() {
        super();
        model.setCaption("listbox");
    }

    public ListBoxFactoryMvc(ListBoxFactoryMvc toCopy) {
        super(toCopy);
    }
    /**
     * Constructs a label entry showing the single string of the item for each row.
     */
    @Override
    public ListEntry createRow(int width, int scale, String text, Item data) {
        // Each row shows the item's singlestring attribute with the given text; data is read
        // directly, so it must not be null.
        ListEntry entry = new LabelEntry(width, scale, text, data.getAttribute("singlestring"), 1);
        return entry;
    }

    @Override
    public UIComponent copy() {
        return new ListBoxFactoryMvc(this);
    }

}
