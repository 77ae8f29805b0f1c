/*
 * Spacer element built on a SpacerModel and shown as a SpacerItem. setValue passes a width to the
 * view item if it already exists, and createElement applies the stored width when it first builds
 * the item. It has no input listener, reports a valid state and ignores enabled changes.
 */
package app.model;

import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.SpacerItem;
import app.platform.Util;

/**
 * Abstract superclass for spacer elements
 */

public abstract class AbstractNumericElement extends AbstractPageElementAtomicMVC {

    /**
     * Width to apply; -1 until set, and only positive values ever reach the view item.
     */
    int value;

    public AbstractNumericElement() {
        super(new SpacerModel());
        this.value = -1;
    }

    public AbstractNumericElement(AbstractNumericElement that) {
        super(that);
        this.value = that.value;
    }


    @Override
    public void onEnabledChanged(boolean newState) {
    }


    public void setValue(int newValue) {
        this.value = newValue;
        // Before createElement has run there is no item, so the value is only stored. setValue(0)
        // stores 0 but leaves an existing item's width as it was.
        if (this.element != null)
            if (newValue > 0) ((SpacerItem) this.element).setWidth(newValue);
    }

    @Override
    public ChildInsertListener createListener() {
        // No listener, so the spacer reacts to no input.
        return null;
    }


    @Override
    public boolean isValidState() {
        return true;
    }

    @Override
    public LeafDisplayObject createElement() {
        // Builds the item once and reuses it afterwards, applying any positive width stored
        // earlier.
        if (this.element == null) {
            this.element = new SpacerItem(Util.nextId());
            if (this.value > 0) ((SpacerItem) this.element).setWidth(this.value);
        }
        return this.element;
    }

    @Override
    public void updateView() {
    }
}
