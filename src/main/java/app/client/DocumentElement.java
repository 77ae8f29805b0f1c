/*
 * Image view builder that creates a DefaultActionButton for each document tag.
 */
package app.client;

import app.model.DefaultActionButton;

public class DocumentElement extends ImageViewElement {

    @Override
    public void createElement() {
        element = new DefaultActionButton();
    }
}
