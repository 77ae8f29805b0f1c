package app.controller;

/**
 * Marker for the objects that are kept under a tag name.
 */
public interface Tagged {
}
