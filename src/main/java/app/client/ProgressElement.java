/*
 * Builds a progress element by creating its model.
 */
package app.client;

import app.model.PageElementMvc;

/**
 * Builds a "progresselement": a progress indicator.
 */
public class ProgressElement extends PageElement {

    @Override
    public void createElement() {
        element = new PageElementMvc();
    }
}
