package app.model;

import app.controller.LogController;

/**
 * Model-view controller for a checkable box.
 */
public abstract class CheckBoxMvc extends AbstractStringMVC implements IntModel {

    /**
     * Shared check box value; invalid values are replaced by this one.
     */
    public static int ON_VALUE = CheckboxModel.UNCHECKED;

    /**
     * Second shared check box value.
     */
    public static int OFF_VALUE = CheckboxModel.CHECKED;

    /**
     * The label of the check box.
     */
    String label = "";

    /**
     * Creates a new model with the default attributes.
     */
    public CheckBoxMvc() {
        super(new CheckboxModel());
    }

    public CheckBoxMvc(CheckBoxMvc m) {
        super(m);
        // The copy keeps the label; the model is handled by the superclass.
        label = m.label;
    }

    /**
     * Convenience method to reset all the defaults for this class.
     */
    public static void resetDefaults() {
        // Both values are static and shared by every check box; this restores their initial
        // assignment.
        ON_VALUE = CheckboxModel.UNCHECKED;
        OFF_VALUE = CheckboxModel.CHECKED;
    }


    @Override
    public void setCount(int state) {
        // Any state other than the two shared values is logged at level 2 and replaced by
        // ON_VALUE.
        if (state != OFF_VALUE && state != ON_VALUE) {
            LogController.getInstance().log(LogController.ERROR, "Invalid value for check box. Defaulting to off.");
            ((CheckboxModel) model).setState(ON_VALUE);
        } else {
            ((CheckboxModel) model).setState(state);
        }
    }

    /**
     * Sets the label of the check box.
     */
    public void setLabel2(String label) {
        this.label = label;
    }

    @Override
    public boolean isValidState() {
        return true;
    }

    /**
     * Returns 1 if the model is checked, 0 otherwise.
     */
    public int getValue() {
        // Reads the model, not the view; getCheckedValue reads the view.
        return ((CheckboxModel) model).isChecked() ? 1 : 0;
    }

    /**
     * Needs to be implemented by subclasses; returns the value currently checked in the view.
     */
    public abstract int getCheckedValue();

    /**
     * Returns the label of the check box.
     */
    public String getLabel() {
        return label;
    }

}
