/*
 * Mirrors the EGL10 calls with display, config, context and surface as the package's wrapper
 * types; results come back as return values or through the array parameters.
 */
package app.egl;

/**
 * The EGL10 calls the drawing code makes, on the wrapper types.
 */
public interface EglFunctions {

	EglContextHolder createContext(EglDisplayBase display, EglBase config, EglContextHolder shareContext, int[] attributes);

	EglDisplayBase getDisplay(Object displayId);

	EglSurface createWindowSurface(EglDisplayBase display, EglBase config, Object nativeWindow, int[] attributes);

	boolean waitGL();

	boolean waitNative(int engine, Object bindTarget);

	boolean swapBuffers(EglDisplayBase display, EglSurface surface);

	boolean makeCurrent(EglDisplayBase display, EglSurface draw, EglSurface read, EglContextHolder context);

	/**
	 * As with eglInitialize, version receives the major and minor numbers.
	 */
	boolean initialize(EglDisplayBase display, int[] version);

	/**
	 * configs receives at most configSize entries, and numConfig[0] receives the count found.
	 */
	boolean chooseConfig(EglDisplayBase display, int[] attributes, EglBase[] configs, int configSize, int[] numConfig);

	boolean getConfigs(EglDisplayBase display, EglBase[] configs, int configSize, int[] numConfig);

}
