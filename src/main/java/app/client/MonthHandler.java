/*
 * Reads the integer in a month tag and writes it straight into the owning DateContainer's month
 * field when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class MonthHandler extends IntHandler {

    public DateContainer owner;

    public MonthHandler(DateContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.month = getValue();
    }
}
