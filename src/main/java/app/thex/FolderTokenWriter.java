/*
 * Abstract step writer that adds folder and token values after the step name, folder from the
 * state's number and token from its label. rebuild is not called here, so a subclass must call it
 * after creating its own children.
 */
package app.thex;

import app.session.NumberTextState;

public abstract class FolderTokenWriter extends StepWriter {

    private final CdataValueWriter folder;
    private final CdataValueWriter token;

    public FolderTokenWriter(String name, String stepName, NumberTextState state) {
        super(name, stepName, state);

        this.folder = new CdataValueWriter("folder");
        this.folder.setValue(state.getNumber());

        this.token = new CdataValueWriter("token");
        this.token.setValue(state.getLabel());
    }

    @Override
    public void addChildren() {
        super.addChildren();

        this.children.addElement(this.folder);
        this.children.addElement(this.token);
    }

}
