/*
 * Text element builder that creates a new CheckboxElement for each checkbox tag.
 */
package app.client;

import app.model.CheckboxElement;

public class CheckBoxElement extends AbstractTextElement {

    @Override
    public void createElement() {
        element = new CheckboxElement();
    }
}
