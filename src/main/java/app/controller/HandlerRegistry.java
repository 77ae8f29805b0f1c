/*
 * Abstract request handler that stores other RequestHandler objects in a Hashtable keyed by event
 * type. put replaces any handler under the same key, and get returns null for an unknown key.
 * Hashtable rejects a null key or value with NullPointerException.
 */
package app.controller;

import java.util.Hashtable;

/** Keeps a key-based list of RequestHandler objects */
public abstract class HandlerRegistry implements RequestHandler {
    private final Hashtable handlers = new Hashtable();

    public RequestHandler get(String eventType) {
        return (RequestHandler)this.handlers.get(eventType);
    }

    public void clear() {
        this.handlers.clear();
    }

    public void put(String eventType, RequestHandler handler) {
        this.handlers.put(eventType, handler);
    }

}
