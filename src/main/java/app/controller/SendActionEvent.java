/*
 * HandlerEvent that carries a FileReceiverController to a SendActionHandler, which reads it
 * through getRequest when it handles event code 16777816.
 */
package app.controller;

import app.docs2.FileReceiverController;

public class SendActionEvent extends HandlerEvent {
    public SendActionEvent(ApplicationController controller, SendActionHandler handler, FileReceiverController fileReceiver) {
        super(controller, handler);

        this.controller = controller;
        request = fileReceiver;
    }

    public FileReceiverController getRequest() {
        return request;
    }

    public ApplicationController controller;
    final FileReceiverController request;
}
