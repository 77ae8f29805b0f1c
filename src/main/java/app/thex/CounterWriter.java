/*
 * Builds a counter element with an id child from the data value's value and an autovalue child
 * from its data.
 */
package app.thex;

import model.DataValue;

public class CounterWriter extends ChildListElement {

    private final CdataValueWriter counterId;
    private final CdataValueWriter autoValue;

    /**
     * counter must be non-null, since its getters are called directly.
     */
    public CounterWriter(DataValue counter) {
        super("counter");

        this.counterId = new CdataValueWriter("id");
        this.counterId.setValue(counter.getValue());

        this.autoValue = new CdataValueWriter("autovalue");
        this.autoValue.setValue(counter.getData());

        this.buildElements();
    }

    public void buildElements() {
        this.children.addElement(this.counterId);
        this.children.addElement(this.autoValue);

        this.elements = this.children.elements();
    }
}
