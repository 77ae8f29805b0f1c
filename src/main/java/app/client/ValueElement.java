/*
 * Page element that maps a value child to an integer count.
 */
package app.client;

public abstract class ValueElement extends PageElement {

    public ValueElement() {
        registerHandler("value", new ValueNumberHandler(this));
    }

}
