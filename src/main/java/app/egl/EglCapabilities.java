package app.egl;

/**
 * Marker for EGL implementations; adds nothing to EglFunctions.
 */
public interface EglCapabilities {

}
