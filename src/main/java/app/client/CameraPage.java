/*
 * Parses a camera step: camerastep goes to a StepTag, and sendfiles goes to
 * CameraSendFilesHandler, which puts the file list into the HolderState that getCameraStep
 * returns.
 */
package app.client;

import app.session.HolderState;
import app.session.TextState;

public class CameraPage extends Command {
    
    public CameraPage() {
        registerHandler("camerastep", new StepTag(this));
        registerHandler("sendfiles", new CameraSendFilesHandler(this));
    }
    
    public TextState createState() {
        return new HolderState();
    }
    
    public HolderState getCameraStep() {
        return (HolderState)state;
    }
}
