/*
 * Listener for UI events from the window manager. While the controller is running, it records the
 * delivering thread as the controller's main thread and logs the event. On touch platforms, event
 * 512 wakes every thread waiting on archiveLock. Nodes that are HandlerEvent instances are
 * forwarded to their own handler's handleEvent.
 */
package app.controller;

import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

public class NuiEventListener implements ChildInsertListener {

    public NuiEventListener(ApplicationController controller) {
        this.controller = controller;
    }

    @Override
    public boolean acceptChild(ViewNode node, int eventCode) {
        if (controller.running) {
            // remember the thread that delivers the UI events
            controller.mainThread = Thread.currentThread();

            LogController.getInstance().log(LogController.TRACE, "ApplicationController.NuiListenerImpl.nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(eventCode)
                    + " from object " + node.getClass() + " with id " + node.nodeId);

            if (DeviceInfo.isTouchPlatform() && eventCode == 512) {
                synchronized (controller.archiveLock) {
                    controller.archiveLock.notifyAll();
                }
            }

            // Nodes of other types are only logged; the handler runs on this same thread, the one
            // just stored as mainThread.
            if (node instanceof HandlerEvent) {
                HandlerEvent event = (HandlerEvent)node;
                ControllerListener handler = event.getHandler();
                handler.handleEvent(node, eventCode);
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.NuiListenerImpl.nUIEventCallback(): listener is not attached, ignoring the event");
        }

        // true is returned in both branches, including when the controller is not running.
        return true;
    }

    public ApplicationController controller;
}
