/*
 * Holds a native EGLConfig as an EglBase, which EglImpl casts back to this type to reach it.
 */
package app.egl;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Wraps a native EGLConfig.
 */
public class EglConfigWrapper extends EglBase  
{
	
	public EGLConfig config;

	public EglConfigWrapper(EGLConfig newInstance) {
		this.config = newInstance;
	}


}
