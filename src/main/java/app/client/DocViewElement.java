/*
 * Token element builder that creates a DefaultActionButton for each docview tag.
 */
package app.client;

import app.model.DefaultActionButton;

public class DocViewElement extends TokenElement {

    @Override
    public void createElement() {
        element = new DefaultActionButton();
    }
}
