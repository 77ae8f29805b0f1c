/*
 * Reads the integer in a formatcode tag and sets it as the format of the owner's DateEntry when
 * the tag ends.
 */
package app.client;

import app.model.DateEntry;
import xmlparser.IntHandler;

public class FormatCodeHandler extends IntHandler {

    public DateEntryElement owner;

    public FormatCodeHandler(DateEntryElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        ((DateEntry) owner.element).setFormat(getValue());
    }
}
