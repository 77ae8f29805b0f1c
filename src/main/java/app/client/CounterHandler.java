/*
 * Handles each counter tag by parsing it with a fresh CounterEntry and appending the resulting
 * DataValue to the owner's counters Vector.
 */
package app.client;

import model.DataValue;
import transport.Attributes;
import xmlparser.ElementHandler;

public class CounterHandler implements ElementHandler {

    public CounterList owner;
    CounterEntry counterEntry;

    public CounterHandler(CounterList owner) {
        this.owner = owner;
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) {
        // Relies on startElement having made counterEntry for this same tag.
        DataValue counterValue = counterEntry.getCounterValue();
        // Appends in document order; repeated counter tags each add their own value, and none
        // replaces another.
        owner.counters.addElement(counterValue);
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        // A new CounterEntry per tag keeps entries from sharing one DataValue.
        counterEntry = new CounterEntry();
        owner.delegateTo(counterEntry);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
