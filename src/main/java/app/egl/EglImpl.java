/*
 * Implements the wrapper-level EGL calls by unwrapping each argument to its native EGL10 object,
 * making the EGL10 call, and wrapping any native result again. Displays, configs, contexts and
 * surfaces must be the concrete wrapper classes of this package, or the casts throw
 * ClassCastException. Config queries fill temporary native arrays and copy them back as
 * EglConfigWrapper objects. Window surface creation blocks the caller until the current drawing
 * view reports its surface ready.
 */
package app.egl;

import ui2.Display2;
import ui2.SurfaceCanvasView;

import javax.microedition.khronos.egl.EGL;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL10 backed implementation of the EGL wrapper interfaces.
 */
public class EglImpl implements EglFunctions, EglConstants, EglCapabilities
{

	private EGL10 egl;

	public EglImpl(EGL egl)  {
		// A ClassCastException from an EGL that is not an EGL10 is caught here, leaving egl null.
		try {
			this.egl = (EGL10) egl;
		} catch (Exception e) {
		}
	}

	/**
	 * Precondition: configs has at least as many entries as configWrappers; both callers build it
	 * with the same length.
	 */
	private static void copyConfigs(EGLConfig[] configs, EglBase[] configWrappers) {
		
		if (configWrappers != null) {
			for (int i = 0; i < configWrappers.length; i++) {
				EGLConfig src = configs[i];
				EglConfigWrapper replacement;
				// Empty native slots stay null, so callers can tell how many configs were filled.
				if (src == null) {
					replacement = null;
				} else 
					replacement = new EglConfigWrapper(src);
				configWrappers[i] = replacement;
			}
		}
	}

	@Override
	public EglContextHolder createContext(EglDisplayBase display, EglBase config,
			EglContextHolder eglApplicationInjectionContext,
			int[] contextAttributes) {
		// The share context is unwrapped too, so the defaultContext constant (EGL_NO_CONTEXT) must
		// be passed when no sharing is wanted.
		return new EglContextWrapper(this.egl.eglCreateContext(((EglDisplayWrapper) display).display, ((EglConfigWrapper) config).config, ((EglContextWrapper) eglApplicationInjectionContext).context, contextAttributes)); 
	}

	@Override
	public EglDisplayBase getDisplay(Object displayId) {
		// Each call makes a new wrapper, so two results for the same display id are not the same
		// object.
		return new EglDisplayWrapper(this.egl.eglGetDisplay(displayId));
	}

	/**
	 * Waits until the drawing view's surface is ready, then creates the window surface on its holder.
	 */
	@Override
	public EglSurface createWindowSurface(EglDisplayBase display, EglBase config, Object drawingSurface,
			int[] contextAttributes) {
		
		SurfaceCanvasView surfaceView = ((SurfaceCanvasView) Display2.current.surface);
		
		// The flag is set before waiting, so the view knows a drawing client is present while the
		// surface is still pending.
		surfaceView.drawing = true;
		
		// Polls every 500 ms with no timeout; an interrupt is swallowed and the wait goes on.
		while(!surfaceView.surfaceReady) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		// The window is the view's SurfaceHolder.
		EGLSurface windowSurface = this.egl.eglCreateWindowSurface(((EglDisplayWrapper) display).display, ((EglConfigWrapper) config).config, surfaceView.getHolder(), contextAttributes);
		EglSurface surface = new EglSurfaceWrapper(windowSurface); 
		return surface;
	}

	@Override
	public boolean waitGL() {
		return egl.eglWaitGL();
	}

	@Override
	public boolean waitNative(int engine, Object bindTarget) {
		return egl.eglWaitNative(engine, bindTarget);
	}

	
	@Override
	public boolean swapBuffers(EglDisplayBase display, EglSurface eglDrawingSurface) {
		return egl.eglSwapBuffers(((EglDisplayWrapper) display).display, ((EglSurfaceWrapper) eglDrawingSurface).surface);
	}

	@Override
	public boolean makeCurrent(EglDisplayBase display, EglSurface eglDrawingSurface,
			EglSurface eglReadingSurface, EglContextHolder eglApplicationInjectionContext) {
		// Draw and read surfaces are unwrapped separately and may be the same wrapper; noSurface
		// and defaultContext unbind.
		return egl.eglMakeCurrent(((EglDisplayWrapper) display).display, ((EglSurfaceWrapper) eglDrawingSurface).surface, ((EglSurfaceWrapper) eglReadingSurface).surface, ((EglContextWrapper) eglApplicationInjectionContext).context);
	}

	@Override
	public boolean initialize(EglDisplayBase display, int[] version) {
		return egl.eglInitialize(((EglDisplayWrapper) display).display, version);
	}

	@Override
	public boolean chooseConfig(EglDisplayBase display2, int[] attributeList,
			EglBase[] configs, int configsCount, int[] configAttributes) {
		EGLConfig[] myConfigs;
		// A null wrapper array passes null to EGL, which then only counts the matching configs
		// into configAttributes.
		if (configs == null) {
			myConfigs = null;
		} else {
			myConfigs = new EGLConfig[configs.length];
		} 
		// the given attribute list is ignored, a 16 bit depth buffer is always requested
		int[] attributeList2 =new int[]{EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
		boolean result = egl.eglChooseConfig(((EglDisplayWrapper) display2).display, attributeList2, myConfigs, configsCount, configAttributes);
		// Copied even when EGL returned false, so entries it did not fill come back null.
		copyConfigs(myConfigs, configs);
		return result;
	}	
	
	@Override
	public boolean getConfigs(EglDisplayBase display2, 
			EglBase[] configs, int configsSize, int[] configAttributes) {
		EGLConfig[] myConfigs;
		if (configs == null) {
			myConfigs = null;
		} else {
			myConfigs = new EGLConfig[configs.length];
		}
		 
		boolean result = egl.eglGetConfigs(((EglDisplayWrapper) display2).display, myConfigs, configsSize, configAttributes);
		copyConfigs(myConfigs, configs);		
		return result;
	}

}
