package app.egl;

/**
 * Base type for wrapped EGL displays.
 */
public abstract class EglDisplayBase {

}
