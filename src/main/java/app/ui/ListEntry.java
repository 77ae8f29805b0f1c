package app.ui;

import app.ios.ui.Styles;
import ui3.ChildInsertListener;
import ui3.TableButtonGroup;

import java.util.Vector;

/**
 * The base class for list entries.
 */
public abstract class ListEntry extends TableButtonGroup {

    /**
     * Reads this entry's attached flag and listeners. It is registered in the constructor.
     */
    final ChildInsertListener clickHandler = new ListEntryClickHandler(this);

    final int type;
    final String text;

    /**
     * Fixed from type and text at construction. Subclasses use unselectedTextColor as the unselected text color
     * and selectedTextColor as the selected one.
     */
    final int unselectedTextColor, selectedTextColor;
    /**
     * Flag set to true iff we are attached as an event listener.
     * Used in the click handler to test if events should still be handled.
     */
    boolean attached = false;
    public boolean selected = false;

    /**
     * All UI element listeners for this class.
     *
     * The vector contains {@link ListEntryListener} entries.
     */
    final Vector<ListEntryListener> listeners = new Vector<ListEntryListener>();

    /**
     * Constructs the abstract base class of any list entry.
     *
     * @param nodeId node id
     * @param type type
     * @param text text
     */
    public ListEntry(int nodeId, final int type, final String text) {
        super(nodeId);
        this.type = type;
        this.text = text;
        this.unselectedTextColor = Styles.scaleSizeForStyle(type, text);
        this.selectedTextColor = Styles.getWidthForStyle(type, text);
        setListener(clickHandler, false);
        // Set only after registration. The handler drops events while this is false.
        attached = true;
    }

    /**
     * Clears listeners and attached before removing the handler, so an event already in flight is
     * dropped by the handler's check.
     */
    public void detach() {
        listeners.removeAllElements();
        attached = false;
        removeListener(clickHandler);
    }

    public int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * The given listener will be informed about clicks on this entry.
     *
     * @param listener add listener
     */
    public void addListener(ListEntryListener listener) {
        // Duplicates are kept, so a listener added twice is notified twice. removeListener removes
        // one occurrence.
        listeners.addElement(listener);
    }

    /**
     * Removes the listener.
     *
     * @param listener remove listener
     */
    public void removeListener(ListEntryListener listener) {
        listeners.removeElement(listener);
    }

    public void setSelected(boolean flag) {
        // Only a real change calls onSelectionChanged, so repeated setSelected(true) does nothing.
        if (selected != flag) {
            selected = flag;
            onSelectionChanged(selected);
        }
    }

    public abstract void onSelectionChanged(boolean flag);
}
