/*
 * Carries a native EGLDisplay; EglImpl casts each display argument to this type to reach it.
 */
package app.egl;

import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Wraps a native EGLDisplay.
 */
public class EglDisplayWrapper extends EglDisplayBase  
{
	
	public EGLDisplay display;

	public EglDisplayWrapper(EGLDisplay display) {
		this.display = display;
	}

}
