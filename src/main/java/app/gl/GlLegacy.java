package app.gl;

/**
 * Adds nothing to GlApi; GlCommands implements it alongside the others.
 */
public interface GlLegacy extends GlApi {

}
