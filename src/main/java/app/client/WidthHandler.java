/*
 * Reads the integer in a container's width tag and passes it to the ContainerModel through
 * setSpacing when the tag ends.
 */
package app.client;

import app.model.ContainerModel;
import xmlparser.IntHandler;

public class WidthHandler extends IntHandler {

    public ContainerElement owner;

    public WidthHandler(ContainerElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        ((ContainerModel) owner.element).setSpacing(
                getValue());
    }
}
