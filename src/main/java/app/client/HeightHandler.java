/*
 * Reads the integer in a container's height tag and passes it to the ContainerModel through
 * setAlignment when the tag ends. The cast relies on ContainerElement having created a
 * ContainerModel.
 */
package app.client;

import app.model.ContainerModel;
import xmlparser.IntHandler;

public class HeightHandler extends IntHandler {

    public ContainerElement owner;

    public HeightHandler(ContainerElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        ((ContainerModel) owner.element).setAlignment(
                getValue());
    }
}
