package app.thex;

/**
 * Marks a writer for the part of a request that names the requested feature.
 */
public interface FeatureMarker {
}
