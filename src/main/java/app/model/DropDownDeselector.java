package app.model;

import java.util.Enumeration;

/**
 * Listener responsible for taking care of several radio buttons within a larger group thus enforcing that
 * only one of them is selected at any given time.
 */
public class DropDownDeselector extends AbstractCheckboxMVC {

    public DropDownMvc owner;

    /**
     * Constructs a new instance.
     */
    public DropDownDeselector(DropDownMvc obj) {
        super(obj);
        owner = obj;
    }

    /**
     * Resets all other radio buttons that share the index of the owner.
     */
    @Override
    public void onChange() {
        // Walks the static registry, so only rendered, undisposed instances are visited.
        for (Enumeration e = DropDownMvc.instances.elements(); e.hasMoreElements();) {
            DropDownMvc radio = (DropDownMvc) e.nextElement();
            // Identity comparison; other instances with the same group index get setCount with
            // ON_VALUE.
            if (radio != (owner)) {
                if (radio.getIndex() == owner.getIndex()) {
                    // found another radio button with the same index
                    radio.setCount(CheckBoxMvc.ON_VALUE);
                }
            }
        }
    }

}
