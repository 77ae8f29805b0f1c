/*
 * Choice element builder that creates a ComboBoxView and also accepts a sendeditevents tag, whose
 * boolean is passed to that view.
 */
package app.client;

import app.model.ComboBoxView;

public class ComboBoxElement extends ChoiceElement {

    public ComboBoxElement() {
        // Add tag handlers.
        registerHandler("sendeditevents", new SendEditEventsHandler(this));
    }

    @Override
    public void createElement() {
        element = new ComboBoxView();
    }
}
