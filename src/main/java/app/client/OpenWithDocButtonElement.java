/*
 * Builds a button whose model is an OpenWithMenuItem.
 */
package app.client;

import app.model.OpenWithMenuItem;

/**
 * Differs from TextContainer only in the model it creates.
 */
public class OpenWithDocButtonElement extends TextContainer {

    @Override
    public void createElement() {
        element = new OpenWithMenuItem();
    }
}
