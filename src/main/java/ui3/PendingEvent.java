/*
 * Target node and event type from WindowManager.postEvent, held until tick dispatches them.
 */
package ui3;

final class PendingEvent {


    ViewNode window;
    int eventType;

    public PendingEvent(ViewNode window, int eventType) {
        this.window = window;
        this.eventType = eventType;
    }



}
