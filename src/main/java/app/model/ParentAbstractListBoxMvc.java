package app.model;

import app.controller.LogController;
import app.docs.DocException;
import app.ios.ui.Styles;
import app.xmlwriter.SessionState;
import app.platform.Util;
import app.table.ResetableTable;
import app.table.TableRow;
import app.table.TableRows;
import app.table.TableWrapper;
import app.ui.ListEntry;
import app.ui.ListEntryListener;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for list boxes. Manages the entry rows, the selection listeners attached to them and the
 * list tree rendered by the native table.
 */
public abstract class ParentAbstractListBoxMvc extends AbstractStringMVC {

    /**
     * The selection listener of each entry, stored so it can be de-registered again.
     * This is done within {@link #clearEntries()}.
     */
    final Hashtable entryModels = new Hashtable();

    /**
     * Maps the node id of each entry to the labeled value it is bound to.
     *
     * @see #addEntry
     */
    public final Hashtable entryModelsById = new Hashtable();

    /**
     * You can't just add or remove rows from native listboxes; instead the whole list tree is
     * replaced by a new one. This list keeps track of the painters so they can be reliably
     * cleared out.
     */
    final Vector adapters = new Vector();

    /**
     * The current list tree associated with this component.
     * Also stored so its row listeners can be removed within the "dispose" method.
     */
    TableRows listTree;

    /**
     * Constructs a new instance.
     */
    public ParentAbstractListBoxMvc(RadioButtonModel model) {
        // Both constructors pass straight to the superclass; the entry, observer and painter
        // collections always start empty.
        super(model);
    }

    /**
     * Constructs a new instance.
     */
    public ParentAbstractListBoxMvc(ParentAbstractListBoxMvc m) {
        super(m);
    }

    /**
     * Forces an implementing subclass to supply a tree of elements to insert into the listbox.
     */
    public abstract TableRows createTree() throws DocException;

    /**
     * Adds a new entry to the given list tree.
     *
     * @param container the tree to add the entry to
     * @param selected  labels of the entries to show as selected; may be null indicating no selections
     * @param map       the value the entry is bound to; its label is passed on when the entry is selected
     * @param model     the entry to add
     */
    public void addEntry(TableRows container, Vector selected, Labeled map, ListEntry model) throws DocException {
        ListEntry e = model;

        // Create the observer and attach it to the native entry.
        ListEntryListener observer = createSelectionHandler();
        // Each call creates and registers a new observer, so an entry should be added once per
        // tree; a second add overwrites the observer stored in entryModels.
        e.addListener(observer);

        // Create an adapter for the entry
        SessionState ownerPainter = new SessionState();
        Vector l = new Vector();
        // The row holds a single wrapper bound to this list box and the native entry.
        l.addElement(new ListBoxWrapperMvc(this, e));
        ownerPainter.setItems(l);
        TableWrapper wrapper = new TableWrapper(ownerPainter, getCssClass(), getLayout(), 100);
        TableRow row = new TableRow(getCssClass(), getLayout());
        row.addWrapper(wrapper);
        // Registered so clearEntries can clear this painter when the tree is replaced.
        adapters.addElement(ownerPainter);

        // Add it to the container
        container.addRow(row);

        // Store the observer in a hash table so it can be de-registered and GC'ed
        entryModels.put(e, observer);
        // The Integer key matches the lookup in ListBoxSelectionHandler.notifyOwner; without it
        // the handler finds no label for the entry.
        entryModelsById.put(new Integer(e.nodeId), map);

        // restore the selection state
        if ((selected != null) && (selected.contains(map.getLabel()))) {
            e.setSelected(true);
        } else {
            e.setSelected(false);
        }
    }

    @Override
    public void onEnabledChanged(boolean b) {
        // listTree is set only by createElement or updateView, so this needs the element to exist
        // first.
        listTree.setAllVisible(b);
    }

    @Override
    public ChildInsertListener createListener() {
        return null;
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    @Override
    public void dispose() {
        // Row listeners are removed first, then the entry observers and painters, then the
        // inherited cleanup runs.
        if (listTree != null) {
            listTree.removeAllRowListeners();
        }
        clearEntries();
        super.dispose();
    }

    /**
     * Subclasses should provide their own implementation if they can't re-use the default class.
     */
    public ListEntryListener createSelectionHandler() {
        // clearEntries casts stored observers to ListBoxSelectionHandler, so an override must
        // return that type or a subclass of it.
        return new ListBoxSelectionHandler(this);
    }

    /**
     * Returns a native listbox filled with the list tree.
     */
    @Override
    public LeafDisplayObject createElement() throws DocException {
        // Built once; later calls return the same table, and refreshes go through updateView.
        if (element == null) {
            listTree = createTree();
            element = new ResetableTable(Util.nextId(), listTree);

            // Apply the spacing of the style unless it is undefined
            int p = Styles.getSpacingForStyle(getLayout(), getCssClass());
            // Integer.MIN_VALUE marks a style without spacing; the table keeps its own padding
            // then.
            if (p != Integer.MIN_VALUE) {
                ((ResetableTable) element).setPadding(p);
            }
        }
        return element;
    }

    /**
     * Rebuilds the entire list tree for the listbox, since rows can't be removed from
     * the native listbox individually.
     */
    @Override
    public void updateView() {
        // Clearing runs before the new tree is built, so entries registered while createTree runs
        // are kept. Without an element only the old bookkeeping is dropped.
        clearEntries();
        if (element != null) {
            try {
                listTree = createTree();
                ((ResetableTable) element).reset(listTree);
            } catch (DocException e) {
                LogController.getInstance().log(LogController.ERROR, "ListBoxMVC.updateView(): could not rebuild the list tree", e);
            }
        }
    }

    /**
     * Clears out all old rows and removes the listeners attached to them.
     */
    public void clearEntries() {
        if (entryModelsById != null) {
            entryModelsById.clear();
        }

        // Stop receiving events for the old entries.
        for (Enumeration e = entryModels.keys(); e.hasMoreElements();) {
            ListEntry entry = (ListEntry) e.nextElement();
            // The cast holds for observers from the default createSelectionHandler.
            entry.removeListener((ListBoxSelectionHandler) entryModels.get(entry));
            entry.detach();
        }

        // Clean up the painters of the old rows
        entryModels.clear();
        for (Enumeration e = adapters.elements(); e.hasMoreElements();) {
            ((SessionState) e.nextElement()).clear();
        }
        adapters.removeAllElements();
    }

    /**
     * Returns a table row that can be used as a separator for the table, using the default values
     * of the style.
     */
    public TableRow createSeparatorEntry() {
        SessionState ownerPainter = new SessionState();
        Vector l = new Vector();
        SeparatorMvc m2 = new SeparatorMvc();
        m2.setTooltip("listseparator");
        m2.setThickness(11);
        // The same style value SeparatorMvc falls back to when no color is set.
        m2.setColor(Styles.getMarginForStyle(getLayout(), getCssClass()));
        l.addElement(m2);
        ownerPainter.setItems(l);
        TableWrapper wrapper = new TableWrapper(ownerPainter, getCssClass(), getLayout(), 100);
        TableRow row = new TableRow(getCssClass(), getLayout());
        row.addWrapper(wrapper);
        // Tracked like entry painters, so clearEntries also clears separators.
        adapters.addElement(ownerPainter);
        return row;
    }
}
