package app.egl;

import app.gl.GlApi;
import app.gl.GlCommands;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Wraps a native EGLContext.
 */
public class EglContextWrapper extends EglContextHolder   
{
	
	public EGLContext context;
	private GlApi gl = null;

	public EglContextWrapper(EGLContext context) {
		this.context = context;
	}


	/**
	 * Use this to call the gl methods.
	 */
	@Override
	public GlApi getGl() {
		GlApi result = null;
		// The GlCommands wrapper is built from context.getGL() on first use and then kept for this
		// context.
		if ( gl != null) {
			result = gl;
		} else {

			result = new GlCommands(context.getGL());
			gl = result;
		}
		return result;
		
	}

}
