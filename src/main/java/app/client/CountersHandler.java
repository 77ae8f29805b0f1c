/*
 * Handles a document's counters tag by delegating to a new CounterList and passing the collected
 * Vector to the record set through setEntries.
 */
package app.client;

import transport.Attributes;
import xmlparser.ElementHandler;

public class CountersHandler implements ElementHandler {

    public DocumentContainer owner;
    CounterList counterList;

    public CountersHandler(DocumentContainer owner) {
        this.owner = owner;
    }

    @Override
    public void endElement(String nsURI, String localName, String qType) {
        // Requires the matching startElement to have created counterList; the Vector is passed as
        // is, without a copy.
        owner.documentFields.setEntries(counterList.getCounters());
    }

    @Override
    public void startElement(String nsURI, String localName, String qType, Attributes attrs) {
        counterList = new CounterList();
        owner.delegateTo(counterList);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
