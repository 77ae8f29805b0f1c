/*
 * Image type builder that creates a DocActionsButton for each navbuttondocaction tag.
 */
package app.client;

import app.model.DocActionsButton;

public class NavButtonDocActionElement extends ImageTypeBuilder {

    @Override
    public void createElement() {
        element = new DocActionsButton();
    }
}
