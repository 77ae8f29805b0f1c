/*
 * Carries a native EGLSurface; EglImpl casts each surface argument to this type to reach it.
 */
package app.egl;

import javax.microedition.khronos.egl.EGLSurface;

/**
 * Wraps a native EGLSurface.
 */
public class EglSurfaceWrapper extends EglSurface  
{
	
	public EGLSurface surface;

	public EglSurfaceWrapper(EGLSurface surface) {
		this.surface = surface;
	}

}
