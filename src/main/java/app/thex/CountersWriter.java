/*
 * Builds a counters element with one counter child per DataValue in the given vector.
 */
package app.thex;

import app.controller.LogController;
import model.DataValue;

import java.util.Enumeration;
import java.util.Vector;

public class CountersWriter extends ChildListElement {

    public CountersWriter(Vector counters) {
        super("counters");

        this.addCounters(counters);
    }

    /**
     * Children are appended without clearing, so each call adds to earlier ones; a null vector is
     * only logged as a warning. The elements enumeration is refreshed at the end in both cases.
     */
    public void addCounters(Vector counters) {
        if (counters != null) {
            Enumeration en = counters.elements();
            CounterWriter counter;
            while (en.hasMoreElements()) {
                counter = new CounterWriter((DataValue) en.nextElement());
                this.children.addElement(counter);
            }
        } else {
            LogController.getInstance().log(LogController.WARNING, "There is no counter data to write.");
        }
        this.elements = this.children.elements();
    }
}
