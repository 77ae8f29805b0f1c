package app.gl;

/**
 * Adds nothing to GlApi; GlCommands implements it alongside the others.
 */
public interface GlCore extends GlApi {

}
