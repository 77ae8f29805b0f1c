/*
 * Label model that also serves as an ItemsProvider.
 */
package app.model;

import java.util.Vector;

/**
 * Label model that provides its text as a single-item list.
 */
public class StringListModel extends LabelModel implements ItemsProvider {

    public StringListModel() {
    }

    private StringListModel(StringListModel container) {
        super(container);
    }

    @Override
    public Model copy() {
        return new StringListModel(this);
    }

    @Override
    public Vector getItemList() {
        // Each call builds a new one-element Vector holding the current label text, so callers may
        // change the list without affecting the model.
        Vector items = new Vector();
        items.addElement(getText());
        return items;
    }
}
