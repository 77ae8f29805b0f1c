/*
 * Base builder for page elements that carry text; its text tag is routed to ElementTextHandler.
 */
package app.client;

public abstract class AbstractTextElement extends ValueElement {

    public AbstractTextElement() {
        // Add tag handlers.
        registerHandler("text", new ElementTextHandler(this));
    }
}
