/*
 * Reads the boolean in a sendeditevents tag and passes it to the owner's ComboBoxView through
 * setComboOpen when the tag ends.
 */
package app.client;

import app.model.ComboBoxView;
import xmlparser.BooleanHandler;

public class SendEditEventsHandler extends BooleanHandler {

    public ComboBoxElement owner;

    public SendEditEventsHandler(ComboBoxElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        ((ComboBoxView) owner.element).setComboOpen(getValue());
    }
}
