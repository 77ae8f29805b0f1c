/*
 * Callback pair for handlers: one receives a view node with an event code, the other an
 * ApplicationException.
 */
package app.controller;

import ui3.ViewNode;

public interface ControllerListener {
    public void handleEvent(ViewNode req, int message);

    public void handleError(ApplicationException err);
}
