/*
 * Reads the integer in a day tag and writes it straight into the owning DateContainer's day field
 * when the tag ends.
 */
package app.client;

import xmlparser.IntHandler;

public class DayHandler extends IntHandler {

    public DateContainer owner;

    public DayHandler(DateContainer owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String uri, String localName, String qType) {
        owner.day = getValue();
    }
}
