/*
 * Stores the text of an image tag as the image alias of the owner's current element.
 */
package app.client;

import app.model.ImageModel;
import app.model.NavButtonModel;
import xmlparser.TextHandler;

/**
 * Sets the "image" text as the image alias of an image view or a nav button. Other elements
 * ignore it.
 */
public class ImageAliasHandler extends TextHandler {

    public PageBase owner;

    public ImageAliasHandler(PageBase owner) {
        super(owner);
        this.owner = owner;
    }

    public void onText(String namespaceURI, String localName, String qName, String text) {
        // The owner's current element decides the target; image views and nav buttons get the
        // alias, and any other model drops the text without an error.
        if (owner.element instanceof ImageModel) {
            ((ImageModel) owner.element).setImageAlias(text);
        } else if (owner.element instanceof NavButtonModel) {
            ((NavButtonModel) owner.element).setImageAlias(text);
        }
    }
}
