/*
 * Builds an image view whose image tag supplies its alias.
 */
package app.client;

import app.model.ImageModel;

/**
 * Builds an "imgview": an image shown by its "image" alias.
 */
public class ImageViewElement extends PageElement {

    public ImageViewElement() {
        // This works because createElement makes an ImageModel, the type the handler checks for.
        registerHandler("image", new ImageAliasHandler(this));
    }

    @Override
    public void createElement() {
        element = new ImageModel();
    }
}
