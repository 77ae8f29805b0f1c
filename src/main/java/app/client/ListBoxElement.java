/*
 * Builds a list box element; its options are parsed by ItemOptionModel through ChoiceElement.
 */
package app.client;

import app.model.ListBoxFactoryMvc;

/**
 * Builds a "listbox": one row per option, showing the option text.
 */
public class ListBoxElement extends ChoiceElement {

    @Override
    public void createElement() {
        element = new ListBoxFactoryMvc();
    }
}
