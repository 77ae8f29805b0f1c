package app.model;

import app.ios.ui.Styles;
import app.platform.Util;
import ui3.ChildInsertListener;
import ui3.LeafDisplayObject;
import ui3.SeparatorItem;

/**
 * Model-view controller for a separator.
 */
public class SeparatorMvc extends AbstractPageElementAtomicMVC {

    /**
     * Both of those attributes are optional; unset values are taken from the style or the native
     * object when the element is created.
     */
    int thickness = -1;
    /**
     * 0 counts as unset, so an explicit color of 0 is replaced by the style value; thickness uses
     * -1 the same way.
     */
    int color = 0;

    public SeparatorMvc() {
        super(new SeparatorModel());
    }

    public SeparatorMvc(SeparatorMvc toCopy) {
        super(toCopy);
        // Copies carry the values resolved at rendering, not the style defaults.
        thickness = toCopy.thickness;
        color = toCopy.color;
    }

    public void setThickness(int p) {
        thickness = p;
    }


    @Override
    public void onEnabledChanged(boolean b) {
        // do nothing
    }

    @Override
    public ChildInsertListener createListener() {
        return null;
    }

    public void setColor(int c) {
        color = c;
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    /**
     * This will render the default separator object
     */
    @Override
    public LeafDisplayObject createElement() {
        if (element == null) {
            // Created once; color and thickness are resolved only here, so setters called later do
            // not reach the element.
            element = new SeparatorItem(Util.nextId());
            // determine the color and apply it
            if (color == 0) {
                color = Styles.getMarginForStyle(getLayout(), getCssClass());
            }

            ((SeparatorItem) element).setColor(color);

            // determine the correct thickness
            if (thickness != -1) {
                ((SeparatorItem) element).setHeight(thickness);
            } else {
                // With no explicit thickness, the native default height is stored back and later
                // copies use it.
                thickness = element.getHeight();
            }
        }
        return element;
    }

    @Override
    public void updateView() {
        // do nothing
    }

    @Override
    public UIComponent copy() {
        return new SeparatorMvc(this);
    }
}
