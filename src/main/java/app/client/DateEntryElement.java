/*
 * Builds a DateEntry element and adds handlers for its formatcode and its nested date tag;
 * getTarget returns that same entry typed as a styled model.
 */
package app.client;

import app.model.AbstractStyledModel;
import app.model.DateEntry;

public class DateEntryElement extends HintElement {

    public DateEntryElement() {
        // Add tag handlers.
        registerHandler("formatcode", new FormatCodeHandler(this));
        registerHandler("date", new DateEntryTagHandler(this));
    }

    @Override
    public AbstractStyledModel getTarget() {
        // createElement here assigns a DateEntry, so this cast matches unless element is replaced
        // elsewhere.
        return (DateEntry) element;
    }

    @Override
    public void createElement() {
        element = new DateEntry();
    }
}
