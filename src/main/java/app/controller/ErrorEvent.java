/*
 * HandlerEvent that carries an ApplicationException to a listener; the listener goes to
 * HandlerEvent and the error is read back through getError().
 */
package app.controller;

public class ErrorEvent extends HandlerEvent {
    public ErrorEvent(ApplicationController controller, ControllerListener handler, ApplicationException error) {
        super(controller, handler);

        this.controller = controller;
        this.error = error;
    }

    public ApplicationException getError() {
        return error;
    }

    public ApplicationController controller;
    final ApplicationException error;
}
