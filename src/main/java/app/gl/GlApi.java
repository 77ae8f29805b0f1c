/*
 * Declares the fixed-function OpenGL ES 1.x calls used for drawing, with the same parameter lists
 * as GL10: client arrays are passed as Buffers, and texture names as an int array with a start
 * offset.
 */
package app.gl;

import java.nio.Buffer;

/**
 * The GL10 calls the drawing code makes; GlCommands forwards them to the GL object.
 */
public interface GlApi {

	void glFlush();

	void glFinish();

	void glTranslatef(float x, float y, float z);

	void glClearColor(float red, float green, float blue, float alpha);

	void glFrustumf(float left, float right, float bottom, float top, float near, float far);

	void glClear(int mask);

	void glBindTexture(int target, int texture);

	void glDrawArrays(int mode, int first, int count);

	void glColorPointer(int size, int type, int stride, Buffer pointer);

	void glViewport(int x, int y, int width, int height);

	void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);

	/**
	 * Deletes the n texture names read from textures, starting at offset.
	 */
	void glDeleteTextures(int n, int[] textures, int offset);

	void glLoadIdentity();

	void glDisable(int cap);

	void glBlendFunc(int sfactor, int dfactor);

	void glTexParameterx(int target, int pname, int param);

	void glTexCoordPointer(int size, int type, int stride, Buffer pointer);

	/**
	 * Fills n entries of textures, starting at offset, with new texture names, so the array needs
	 * at least offset + n slots.
	 */
	void glGenTextures(int n, int[] textures, int offset);

	void glDisableClientState(int array);

	void glVertexPointer(int size, int type, int stride, Buffer pointer);

	void glEnable(int cap);

	void glEnableClientState(int array);

	void glMatrixMode(int mode);

}
