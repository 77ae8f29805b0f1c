package app.thex;

import app.session.TextState;

/**
 * Base for step elements, with the step name as the first child. The constructor builds no
 * children, so subclasses call rebuild last.
 */
public abstract class StepWriter extends ChildListElement {

    private final CdataValueWriter stepName;

    public StepWriter(String name, String stepName, TextState state) {
        super(name);

        this.stepName = new CdataValueWriter(stepName);
        this.stepName.setValue(state.getText());
    }

    public void addChildren() {
        this.children.addElement(this.stepName);
    }

    /**
     * Clears the list before adding, so repeated calls do not duplicate children.
     */
    public void rebuild() {
        this.children.removeAllElements();

        // add the parts that all 'step' structures have in common
        this.addChildren();

        // Initialize the elements array from the children vector
        this.elements = this.children.elements();
    }

}
