/*
 * Builds a ContainerModel: the height and width tags set integer properties on it, and the
 * elements tag collects nested page elements as its children.
 */
package app.client;

import app.model.ContainerModel;

public class ContainerElement extends AbstractPage {

    public ContainerElement() {
        // Add tag handlers.
        registerHandler("height", new HeightHandler(this));
        registerHandler("width", new WidthHandler(this));
        registerHandler("elements", new ContainerElementsHandler(this));
    }

    @Override
    public void createElement() {
        element = new ContainerModel();
    }
}
