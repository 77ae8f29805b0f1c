package app.session.commands;

/**
 * Marker for the sources of the documents a command works on.
 */
public interface DocumentSource {
}
