/*
 * Choice element builder that creates a DropDown for each dropdown tag.
 */
package app.client;

import app.model.DropDown;

public class DropdownElement extends ChoiceElement {

    @Override
    public void createElement() {
        element = new DropDown();
    }
}
