package app.egl;

/**
 * Base type for wrapped EGL configs.
 */
public abstract class EglBase {

}
