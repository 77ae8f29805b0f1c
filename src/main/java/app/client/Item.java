/*
 * Keeps one option's string values by name, and all four accessors share one table.
 */
package app.client;

import java.util.Hashtable;

/**
 * The named string values of one list row or option, for example "singlestring" for the shown
 * text. All four accessors use the same table; a missing name reads as null.
 */
public class Item {

    /**
     * Hashtable does not accept null, so setting a null name or value throws.
     */
    private final Hashtable values = new Hashtable();

    public void setProperty(String name, String value) {
        values.put(name, value);
    }

    /**
     * Same as setProperty; an existing name is overwritten.
     */
    public void setField(String name, String value) {
        setProperty(name, value);
    }

    public String getValue(String name) {
        return (String) values.get(name);
    }

    public String getAttribute(String name) {
        return getValue(name);
    }
}
