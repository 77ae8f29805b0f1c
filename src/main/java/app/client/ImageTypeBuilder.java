/*
 * Builds a nav button and adds the image tag on top of its base class's text handling.
 */
package app.client;

import app.model.NavButtonModel;

/**
 * Builds a "navbutton": its "text" is the caption and "image" the image alias.
 */
public class ImageTypeBuilder extends TextContainer {

    public ImageTypeBuilder() {
        // The image text is stored as the button's alias through ImageAliasHandler.
        registerHandler("image", new ImageAliasHandler(this));
    }

    @Override
    public void createElement() {
        element = new NavButtonModel();
    }
}
