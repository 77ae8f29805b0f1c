package app.egl;

/**
 * Base type for wrapped EGL surfaces.
 */
public abstract class EglSurface {

}
