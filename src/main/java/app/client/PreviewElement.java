/*
 * Builds a preview element, whose document comes from the token parsed by TokenElement.
 */
package app.client;

import app.model.PreviewMvc;

/**
 * Builds a "preview" of the document named by its "token".
 */
public class PreviewElement extends TokenElement {

    @Override
    public void createElement() {
        element = new PreviewMvc();
    }
}
