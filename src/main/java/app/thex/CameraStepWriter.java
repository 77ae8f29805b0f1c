/*
 * Builds a camera step element: the camerastep name from the state's text, then a child built from
 * the state's holder, which must exist before rebuild calls addChildren.
 */
package app.thex;

import app.session.HolderState;

public class CameraStepWriter extends StepWriter {

    private final SendFilesElement cameraWriter;

    public CameraStepWriter(HolderState state) {
        super("camera", "camerastep", state);

        this.cameraWriter = new SendFilesElement(state.getHolder());

        this.rebuild();
    }

    @Override
    public void addChildren() {
        super.addChildren();

        this.children.addElement(this.cameraWriter);
    }

}
