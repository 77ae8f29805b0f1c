/*
 * Parses a linkeddoc block into a SectionState, whose text comes from the linkeddocstep tag.
 */
package app.client;

import app.session.ItemState;
import app.session.SectionState;

/**
 * Parser for the "linkeddoc" block of a session, filling a SectionState.
 */
public class LinkedDocStepBuilder extends BaseTag {

    public LinkedDocStepBuilder() {
        super();
        // StepTag writes the step text into the current state, so that state must exist before
        // this tag is read.
        registerHandler("linkeddocstep", new StepTag(this));
    }

    public ItemState createRoot() {
        return new SectionState();
    }

    public SectionState getReport() {
        return (SectionState) state;
    }
}
