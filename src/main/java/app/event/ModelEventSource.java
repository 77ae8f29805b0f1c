/*
 * An event source that has the given model as its source object and adds nothing else.
 */
package app.event;

import app.event2.EventSource;
import app.model.Model;

public class ModelEventSource extends EventSource {

    public ModelEventSource(Model model) {
        super(model);
    }
}
