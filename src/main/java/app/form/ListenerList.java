/*
 * Ordered list of form listeners kept in a Vector. getItems returns the live Vector, which forms
 * enumerate to notify listeners in the order they were added. Adding the same listener twice makes
 * it notified twice.
 */
package app.form;

import java.util.Vector;

public class ListenerList {

    private final Vector items = new Vector();

    public void clear() {
        this.items.removeAllElements();
    }

    public void add(Command command) {
        this.items.addElement(command);
    }

    public Vector getItems() {
        return this.items;
    }

    public void remove(Command command) {
        this.items.removeElement(command);
    }
}
