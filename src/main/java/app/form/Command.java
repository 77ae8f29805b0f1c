package app.form;

/**
 * Marker for the listeners a form or view container keeps in its ListenerList (static and dynamic
 * form listeners, swipe listeners).
 */
public interface Command {
}
