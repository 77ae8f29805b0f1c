package app.model;

import app.controller.LogController;
import app.ios.ui.Styles;
import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.RadioItem;
import java.util.Vector;

/**
 * Radio item whose group is set by selectedIndex; a static registry lets a selection reset the
 * other items of the same group.
 */
public class DropDownMvc extends CheckBoxMvc {

    /**
     * Stores all rendered instances so the others sharing an index can be reset when one is turned on.
     */
    static final Vector instances = new Vector();

    /**
     * Index of the group this radio button belongs to.
     */
    int selectedIndex = 1;

    /**
     * Constructs a new instance with all default data.
     */
    public DropDownMvc() {
        super();
        model.setCaption("radio");
    }

    public DropDownMvc(DropDownMvc toCopy) {
        super(toCopy);
        // The copy keeps the group index but not the native element.
        selectedIndex = toCopy.selectedIndex;
    }

    /**
     * Applies the style value for the selected or unselected state to the native object.
     */
    @Override
    public void onEnabledChanged(boolean selected) {
        if (this.element == null) return;
        // Selected items use the style width, unselected ones the scaled size that createElement
        // starts with.
        int scaledY = selected ? Styles.getWidthForStyle(getLayout(), getCssClass()) :
                Styles.scaleSizeForStyle(getLayout(), getCssClass());
        ((RadioItem) element).setAppearance(scaledY);
    }

    @Override
    public ChildInsertListener createListener() {
        return new DropDownDeselector(this);
    }

    /**
     * Needs to be set manually by the controller after creation.
     */
    public void setIndex(int idx) {
        // The group index reaches the native item only in createElement, so it must be set before
        // the element exists.
        selectedIndex = idx;
    }

    /**
     * Ensure that the model is deregistered from view and controller actions.
     */
    @Override
    public void dispose() {
        // Remove the view adapters
        removeListener();

        // Remove the instance
        instances.removeElement(this);
        // Leaves the static registry before the inherited cleanup, so the deselector no longer
        // reaches this instance.
        super.dispose();
    }

    @Override
    public int getCheckedValue() {
        // Read from the native item, so the element must already exist.
        return ((RadioItem) element).getSelectedIndex();
    }

    @Override
    public LeafDisplayObject createElement() {
        // create the radio item
        if (element == null) {
            RadioItem c = new RadioItem(Util.nextId(), getLabel());
            c.setSelectedIndex(getValue());
            c.setAppearance(Styles.scaleSizeForStyle(getLayout(), getCssClass()));
            c.setWidthMode(selectedIndex);
            element = c;
            // Registered only once rendered, so unrendered instances never take part in group
            // resets.
            instances.addElement(this);
            addListener();
        }
        return element;
    }

    @Override
    public void updateView() {
        LogController.getInstance().log(LogController.TRACE, "DropeDownMVC.updateView(): not yet implemented");
    }

    /**
     * Returns the index of this radio button's group. Used by the listener to reset the other
     * radio buttons with the same index.
     */
    public int getIndex() {
        return selectedIndex;
    }

    @Override
    public UIComponent copy() {
        return new DropDownMvc(this);
    }

}
