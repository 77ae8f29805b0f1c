/*
 * Sentinel EGL10 values wrapped once, when the interface initializes, in this package's wrapper
 * types; the default display stays a raw Object, as getDisplay takes.
 */
package app.egl;

import javax.microedition.khronos.egl.EGL10;

/**
 * EGL10 constants wrapped in the EGL wrapper types.
 */
public interface EglConstants extends EglFunctions {

	Object defaultDisplay = EGL10.EGL_DEFAULT_DISPLAY;
	EglContextHolder defaultContext = new EglContextWrapper(EGL10.EGL_NO_CONTEXT);
	
	EglDisplayBase noDisplay = new EglDisplayWrapper(EGL10.EGL_NO_DISPLAY);
	
	EglSurface noSurface = new EglSurfaceWrapper(EGL10.EGL_NO_SURFACE);
		
}
