/*
 * A TextElement created with id -1 and the given name that also keeps a reference to the
 * application controller.
 */
package app.controller;

import ui3.TextElement;

public class ControllerEvent extends TextElement {

    public ControllerEvent(ApplicationController controller, String name) {
        super(-1, name);

        this.controller = controller;
    }

    public ApplicationController controller;
}
