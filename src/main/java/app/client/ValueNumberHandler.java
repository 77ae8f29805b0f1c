/*
 * At the end tag, sets the count on the ValueElement's model from getValue(); the model must be an
 * IntModel or the cast throws.
 */
package app.client;

import app.model.IntModel;
import xmlparser.IntHandler;

public class ValueNumberHandler extends IntHandler {
    public ValueElement owner;

    public ValueNumberHandler(ValueElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) {
        ((IntModel) owner.element).setCount(getValue());
    }

}
