package app.egl;

import app.gl.GlApi;

import javax.microedition.khronos.egl.EGL;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Base type for wrapped EGL contexts; also gives access to the shared EGL implementation.
 */
public abstract class EglContextHolder
{
	
	public abstract GlApi getGl() ;

	private static EglFunctions instance = null;
	/**
	 * Use this to call the egl methods. 
	 */
	public static EglFunctions getInstance() {
		
		EglFunctions result = null;
		// One EglImpl is built on the first call from EGLContext.getEGL() and returned on every
		// later call.
		if ( instance != null) {
			result = instance;
		} else {
			EGL egl = EGLContext.getEGL();
			result  = new EglImpl(egl);
			instance = result;
		}
		
		return result;
		
	}


}
