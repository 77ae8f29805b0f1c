/*
 * Casts one GL object to each of five GL interfaces when built and forwards each GL call to one of
 * them. Each cast has its own try block, so interfaces the object does not implement stay null
 * while the rest are set. Most calls go straight to gl10 and need an object implementing GL10;
 * glBindTexture, glEnable and glEnableClientState fall back to another interface when gl10 is
 * null.
 */
package app.gl;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * Wraps a GL object and forwards the calls to the GL interfaces it implements.
 */
public class GlCommands implements  GlCore, GlLegacy, GlSupport, GlFeatureSet, GlExtensionSet
{

	private GL10 gl10;
	private GL10Ext gl10Ext;
	private GL11  gl11;
	private GL11Ext  gl11Ext;
	
	private GL11ExtensionPack  gl11Pack;

	public GlCommands(GL  gl) {
		
		// A failed cast throws ClassCastException, caught here so the later casts still run.
		try {
			this.gl10 = (GL10) gl;
		} catch (Exception e) {
		}
		try {
			this.gl10Ext = (GL10Ext) gl;
		} catch (Exception e) {
		}
		
		try {
			this.gl11 = (  GL11 ) gl; 
		} catch (Exception e) {
		}	
		
		try {
			this.gl11Ext = (GL11Ext)  gl;
		} catch (Exception e) {
		}
		
		try {
			this.gl11Pack = (GL11ExtensionPack) gl;   
		} catch (Exception e) {
		}
		
	}

	
	@Override
	public void glFlush() {
		gl10.glFlush();
	}

	@Override
	public void glFinish() {
		gl10.glFinish();
	}

	@Override
	public void glTranslatef(float x, float y, float z) {
		gl10.glTranslatef(x, y, z);
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		gl10.glClearColor(red, green, blue, alpha);
	}

	@Override
	public void glFrustumf(float left, float right, float bottom, float top,
			float near, float far) {
		gl10.glFrustumf(left, right, bottom, top, near, far);
	}

	@Override
	public void glClear(int mask) {
		gl10.glClear(mask);
	}

	@Override
	public void glBindTexture(int target, int texture) {		
		// Falls back to the extension pack only when GL10 is missing.
		if (gl10 != null ) {
			gl10.glBindTexture(target, texture);
		} else {
			gl11Pack.glBindTexture(target, texture);
		}
	}

	@Override
	public void glDrawArrays(int mode, int first, int count) {
		gl10.glDrawArrays(mode, first, count);
	}

	@Override
	public void glColorPointer(int size, int type, int stride, Buffer pointer) {
		gl10.glColorPointer(size, type, stride, pointer);
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
		gl10.glViewport(x, y, width, height);
	}

	@Override
	public void glTexImage2D(int target, int level, int internalformat,
			int width, int height, int border, int format, int type,
			Buffer pixels) {
		gl10.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
	}

	@Override
	public void glDeleteTextures(int n, int[] textures, int offset) {
		gl10.glDeleteTextures(n, textures, offset);
	}

	@Override
	public void glLoadIdentity() {
		gl10.glLoadIdentity();
	}

	@Override
	public void glDisable(int cap) {
		gl10.glDisable(cap);
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
		gl10.glBlendFunc(sfactor, dfactor);
	}

	@Override
	public void glTexParameterx(int target, int pname, int param) {
		gl10.glTexParameterx(target, pname, param);
	}

	@Override
	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
		gl10.glTexCoordPointer(size, type, stride, pointer);
	}

	@Override
	public void glGenTextures(int n, int[] textures, int offset) {
		gl10.glGenTextures(n, textures, offset);
	}

	@Override
	public void glDisableClientState(int array) {
		gl10.glDisableClientState(array);
	}

	@Override
	public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
		gl10.glVertexPointer(size, type, stride, pointer);
	}

	@Override
	public void glEnable(int cap) {
		// Tries GL10, then GL11Ext, then the extension pack, in that order.
		if (gl10 != null ) {
			gl10.glEnable(cap);
		} else if (gl11Ext != null)  {
			gl11Ext.glEnable(cap);
		} else {
			gl11Pack.glEnable(cap);
		}
	}

	@Override
	public void glEnableClientState(int array) {
		// Without GL10 this needs GL11Ext.
		if (gl10 != null ) {
			gl10.glEnableClientState(array);
		} else {
			gl11Ext.glEnableClientState(array);
		} 
	}

	@Override
	public void glMatrixMode(int mode) {
		gl10.glMatrixMode(mode);
	}

}
