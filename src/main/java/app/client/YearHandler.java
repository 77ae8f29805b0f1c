/*
 * Reads the integer in a year tag and writes it straight into the owning DateContainer's year
 * field when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class YearHandler extends IntHandler {

    public DateContainer owner;

    public YearHandler(DateContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.year = getValue();
    }
}
