/*
 * Pairs a coded event with the model it concerns. The form and code are copied from the given
 * event, so a listener can reach the event data and the model through one object.
 */
package app.event;

import app.event2.CodedEvent;
import app.model.Model;

public class ModelEvent extends CodedEvent {


    private final Model model;

    public ModelEvent(final CodedEvent event, final Model model) {

        super(event.getForm(), event.getCode());
        this.model = model;
    }


    public Model getModel() {
        return this.model;
    }
}
