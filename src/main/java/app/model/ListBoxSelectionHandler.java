package app.model;

import app.event2.CodedEvent;
import app.ui.ListEntry;
import app.ui.ListEntryListener;
import ui3.TableElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Listener responsible of notifying selection changes within list boxes. Calls
 * {@link #notifyOwner(app.event2.CodedEvent,app.ui.ListEntry)} for the related
 * {@link app.model.ParentAbstractListBoxMvc} instance.
 *
 * @see ParentAbstractListBoxMvc#createSelectionHandler()
 */
public class ListBoxSelectionHandler implements ListEntryListener {

    public ParentAbstractListBoxMvc owner;

    /**
     * Constructs a new instance.
     */
    public ListBoxSelectionHandler(ParentAbstractListBoxMvc owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(CodedEvent e) {
        ListEntry entry = (ListEntry) e.getForm();
        int nodeId = e.getForm().nodeId;

        // select the item within the native table
        ((TableElement) owner.element).select(entry);

        // Iterate over the other entries within the listbox and set them to unselected.
        for (Enumeration f = owner.entryModels.keys(); f.hasMoreElements();) {
            ListEntry entry2 = (ListEntry) f.nextElement();
            // The source entry matches its own id and stays selected; every other entry is
            // cleared, keeping one selection.
            entry2.setSelected(nodeId == entry2.nodeId);
        }

        // Send notification about the selection change
        notifyOwner(e, entry);
    }

    /**
     * Passes the label bound to the selected entry on to the owner's model.
     */
    public void notifyOwner(CodedEvent e, ListEntry entry) {
        Vector v = new Vector();
        // The entry must have been added through addEntry since the last clearEntries; otherwise
        // the lookup yields null and getLabel fails.
        v.addElement(((Labeled) owner.entryModelsById.get(new Integer(e.getForm().nodeId))).getLabel());

        ((RadioButtonModel) owner.model).setSelectedValues(e, v);
    }
}
