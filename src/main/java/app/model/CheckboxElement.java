package app.model;

import app.platform.Util;
import app.ios.ui.Styles;
import app.controller.LogController;
import ui3.CheckElement;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;

/**
 * An element of a checkbox with two states
 */

public class CheckboxElement extends CheckBoxMvc {

    /**
     * Only this constructor sets the callback type; a copy keeps the one of the checkbox it came from.
     */
    public CheckboxElement() {
        this.model.setCaption("checkbox");
    }

    public CheckboxElement(CheckboxElement that) {
        super(that);
    }

    /**
     * Recolours the text rather than disabling input. Before createElement() has run there is no
     * element to recolour.
     */
    @Override
    public void onEnabledChanged(boolean newState) {
        if (this.element == null) return;
        int color;
        if (newState) color = Styles.getWidthForStyle(this.getLayout(), this.getCssClass());
        else color = Styles.scaleSizeForStyle(this.getLayout(), this.getCssClass());
        ((CheckElement) this.element).setTextColor(color);
    }

    @Override
    public ChildInsertListener createListener() {
        return new CheckboxHandler(this);
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    @Override
    public void dispose() {
        removeListener();
        super.dispose();
    }

    /**
     * Reads the selected index from the element, so it needs createElement() to have run.
     */
    @Override
    public int getCheckedValue() {
        return ((CheckElement) this.element).getSelectedIndex();
    }

    /**
     * Built once and always starts in the unchecked colour, whatever the initial checked value.
     * The listener is added only on first creation.
     */
    @Override
    public LeafDisplayObject createElement() {
        if (this.element == null) {
            this.element = new CheckElement(Util.nextId(), this.getLabel());
            CheckElement chk = (CheckElement) this.element;
            chk.setSelectedIndex(this.getValue());
            chk.setTextColor(Styles.scaleSizeForStyle(this.getLayout(), this.getCssClass()));
            addListener();
        }
        return this.element;
    }

    /**
     * The element is not refreshed from the model; this only logs at level 8.
     */
    @Override
    public void updateView() {
        LogController.getInstance().log(LogController.TRACE, "CheckboxMVC.updateView(): not yet implemented");
    }

    @Override
    public UIComponent copy() {
        return new CheckboxElement(this);
    }
}
