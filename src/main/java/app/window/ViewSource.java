package app.window;

import app.ui2.ViewHandlers;

/**
 * Minimal view contract: a type, a name, and a place to attach rendering handlers.
 */
public interface ViewSource {
    public int getType();
    public String getName();
    /**
     * defines a set of rendering handlers associated with the view
     * @param handlers the handlers for this view
     */
    public void attach(ViewHandlers handlers);
}
