/*
 * Builds a label element by creating its model.
 */
package app.client;

import app.model.ListBoxModel;

/**
 * Builds a "label": a text label model.
 */
public class LabelElement extends TextElement {

    @Override
    public void createElement() {
        element = new ListBoxModel();
    }
}
