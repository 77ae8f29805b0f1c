/*
 * Builds a radio element, differing from its base class only in the model it creates.
 */
package app.client;

import app.model.DropDownMvc;

/**
 * Builds a "radio": a radio button with an int "value" (1 checked) and a "text" label.
 */
public class GroupBuilder extends AbstractTextElement {

    @Override
    public void createElement() {
        element = new DropDownMvc();
    }
}
