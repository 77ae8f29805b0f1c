package app.client;

import java.util.Vector;
import xmlparser.XmlParser;

public class CounterList extends XmlParser {

    /**
     * Holds one DataValue per counter tag, in document order. It stays empty when no counter tags
     * appear.
     */
    Vector counters = new Vector();

    public CounterList() {
        // Add command tags.
        registerHandler("counter", new CounterHandler(this));
    }

    /**
     * Returns a Vector containing the data values read in for each counter object.
     *
     * @return a Vector containing the data values read in for each counter object.
     */
    public Vector getCounters() {
        return counters;
    }
}
