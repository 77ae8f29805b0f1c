/*
 * Checkbox input handler that keeps a reference to its CheckboxElement and does nothing in
 * onChange.
 */
package app.model;

public class CheckboxHandler extends AbstractCheckboxMVC {

    public CheckboxElement checkbox;

    public CheckboxHandler(CheckboxElement checkbox) {
        super(checkbox);
        this.checkbox = checkbox;
    }

    @Override
    public void onChange() {
    }
}
