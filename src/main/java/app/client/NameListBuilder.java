/*
 * Collects name texts in document order into a Vector that reset can replace.
 */
package app.client;

import java.util.Vector;

import xmlparser.XmlParser;

/**
 * Collects the text of each "name" child, in document order.
 */
public class NameListBuilder extends XmlParser {

    Vector names = new Vector();

    public NameListBuilder() {
        registerHandler("name", new NameHandler(this));
    }

    /**
     * Starts a new list, so a list handed out earlier keeps its names.
     */
    public void reset() {
        names = new Vector();
    }

    /**
     * Returns the live list: names added later appear in it until reset replaces it.
     */
    public Vector getNames() {
        return names;
    }
}
