package app.model;

import app.controller.LogController;
import app.ui.ListEntry;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import java.util.Vector;

/**
 * Atomic (=no children) element in a list box, wrapping the native entry it represents.
 */
public class ListBoxWrapperMvc extends AbstractPageElementAtomicMVC {

    public ParentAbstractListBoxMvc owner;
    /**
     * Shared with the list box; this wrapper never creates or disposes it.
     */
    final LeafDisplayObject delegate;

    /**
     * Constructs a new instance, attaching the supplied UI delegate.
     */
    public ListBoxWrapperMvc(ParentAbstractListBoxMvc owner, ListBoxWrapperMvc wrapper, LeafDisplayObject delegate) {
        super(wrapper);
        this.owner = owner;
        this.delegate = delegate;
    }

    public ListBoxWrapperMvc(ParentAbstractListBoxMvc owner, LeafDisplayObject delegate) {
        // Each wrapper gets its own entry model bound to the same owner.
        super(new ListBoxModel2(owner));
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onEnabledChanged(boolean b) {
        // Delegates other than ListEntry ignore the checked state.
        if (delegate instanceof ListEntry) {
            ((ListEntry) delegate).setSelected(b);
        }
    }

    @Override
    public ChildInsertListener createListener() {
        return null;
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    /**
     * Nothing to do here since all the observers and event receivers are attached to the list box.
     */
    @Override
    public void dispose() {
    }

    @Override
    public LeafDisplayObject createElement() {
        // Always the supplied delegate, so no second native object is built.
        return delegate;
    }

    @Override
    public void updateView() {
    }

    @Override
    public UIComponent copy() {
        LogController.getInstance().log(LogController.ERROR, "ParentAbstractListBoxMVC.WrapperMVC" +
                ".copyData(): this method should never be called");
        // The copy still shares the delegate and the owner.
        return new ListBoxWrapperMvc(owner, this, delegate);
    }

    @Override
    public ComponentSource getComponentSource() {
        // create a new binding for this element
        Vector values = new Vector();
        // The binding starts with an empty value list.
        return new ComponentBinding(owner, values, delegate);
    }

}
