/*
 * Draws rectangles, lines, arcs, images and text through one of three back ends: an Android Canvas
 * when xyzApplicationImpl.instance.isKeyboardEnabled() is false, and otherwise either software
 * writes into the int pixel array of the attached GlTexture or batched OpenGL ES draw calls. In
 * the GL path each primitive is clipped against the clip rectangle, converted from pixels to
 * coordinates scaled by the shorter viewport side, and appended to shared static vertex arrays.
 * flush sends the pending batch to GL whenever the primitive kind or the texture changes, or 256
 * items are pending. initGl runs lazily before the first GL draw of a frame; it creates the EGL
 * display, context and surface once and then clears the frame. The EGL objects, vertex arrays,
 * bound-texture id and frame flags are static and shared by all instances, while clip, colour and
 * offset state belong to each instance.
 */
package ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;

import app.egl.EglBase;
import app.egl.EglConstants;
import app.egl.EglContextHolder;
import app.egl.EglDisplayBase;
import app.egl.EglImpl;
import app.egl.EglSurface;
import app.gl.GlCommands;
import obverix.microedition.midlet.xyzApplicationImpl;
import util.Log;

public class GlGraphics
{
  // OpenGL ES enum values
  private static final int GL_LINES = 1;
  private static final int GL_TRIANGLES = 4;
  private static final int GL_SRC_ALPHA = 770;
  private static final int GL_ONE_MINUS_SRC_ALPHA = 771;
  private static final int GL_CULL_FACE = 2884;
  private static final int GL_LIGHTING = 2896;
  private static final int GL_DEPTH_TEST = 2929;
  private static final int GL_DITHER = 3024;
  private static final int GL_BLEND = 3042;
  private static final int GL_TEXTURE_2D = 3553;
  private static final int GL_UNSIGNED_BYTE = 5121;
  private static final int GL_FLOAT = 5126;
  private static final int GL_MODELVIEW = 5888;
  private static final int GL_PROJECTION = 5889;
  private static final int GL_RGBA = 6408;
  private static final int GL_NEAREST = 9728;
  private static final int GL_TEXTURE_MAG_FILTER = 10240;
  private static final int GL_TEXTURE_MIN_FILTER = 10241;
  private static final int GL_COLOR_BUFFER_BIT = 16384;
  private static final int GL_VERTEX_ARRAY = 32884;
  private static final int GL_COLOR_ARRAY = 32886;
  private static final int GL_TEXTURE_COORD_ARRAY = 32888;
  
  // EGL enum values
  private static final int EGL_ALPHA_SIZE = 12321;
  private static final int EGL_BLUE_SIZE = 12322;
  private static final int EGL_GREEN_SIZE = 12323;
  private static final int EGL_RED_SIZE = 12324;
  private static final int EGL_DEPTH_SIZE = 12325;
  private static final int EGL_SURFACE_TYPE = 12339;
  private static final int EGL_WINDOW_BIT = 4;
  private static final int EGL_NONE = 12344;
  private static final int EGL_CORE_NATIVE_ENGINE = 12379;
  
  // Anchor bits
  private static final int HCENTER = 1;
  private static final int VCENTER = 2;
  private static final int RIGHT = 8;
  private static final int TOP = 0x10;
  private static final int BOTTOM = 0x20;
  
  /**
   * Kind of batch held in the vertex arrays: -1 none yet, 0 lines (2 vertices each), 1 filled
   * rectangles (6 vertices each), 2 textured rectangles; flush draws the pending batch in this
   * mode before switching.
   */
  public int batchMode = -1;
  
  /**
   * Set once initGl has created the EGL objects; later calls skip that setup and only start a new
   * frame.
   */
  public static boolean glReady = false;
  /**
   * Set by initGl after clearing the frame; the GL drawing paths call initGl first while it is
   * false.
   */
  public static boolean frameBegun = false;
  /**
   * Id of the texture last bound by flush, or -1 when texturing is off and the colour array is
   * enabled; flush uses -1 to decide when to switch client states.
   */
  public static int boundTexture = 0;
  /**
   * GlTexture entries scanned by initGl at each frame start; those with releaseRequested set get
   * ownsTexture set and are removed.
   */
  public static Vector textures = null;
  
  /**
   * Position of this context's area inside its texture's pixel array, added in the software paths
   * and to drawRegion's source offsets.
   */
  public int originX;
  public int originY;
  /**
   * Logical size in pixels: the bounds setClip clamps to, and the extent subtracted when pixels
   * are mapped to GL coordinates.
   */
  public int width;
  public int height;
  /**
   * Running sum of translate calls, added to coordinates in the GL and software paths; the canvas
   * path relies on canvas.translate instead.
   */
  public int offsetX;
  public int offsetY;
  public int depth;
  
  public static EglImpl eglApi;
  public static EglDisplayBase eglDisplay;
  public static EglBase eglConfig;
  public static EglContextHolder eglContext;
  public static EglSurface eglSurface;
  public static GlCommands gl;
  
  /**
   * Clip rectangle in translated pixel coordinates, kept inside 0..width and 0..height by setClip;
   * a zero width or height makes every clipped draw return early.
   */
  public int clipLeft;
  public int clipTop;
  public int clipWidth;
  public int clipHeight;
  /**
   * Colour as 0xRRGGBB from setColor; glColor and red, green and blue are derived from it only
   * while the GL path is active.
   */
  public int color;
  public int glColor;
  public float red;
  public float green;
  public float blue;
  public Font textState;
  /**
   * Items appended to the current batch since the last flush; it never exceeds 256 because each
   * append first flushes when 256 are pending.
   */
  public int quadCount;
  
  /**
   * When non-null, draws are rasterised into this texture's pixel array and marked for re-upload
   * instead of being batched to GL.
   */
  public GlTexture texture;
  
  /**
   * Target of the canvas path; canvas must be set before translate, setClip or any draw while
   * isKeyboardEnabled() is false.
   */
  public Canvas canvas;
  public Bitmap bitmap;
  public Paint paint;
  
  /**
   * Starts with the default font and a clip covering the whole width by height area; offsets and
   * origin start at 0.
   */
  public GlGraphics(int width, int height)
  {
    paint = new Paint();
    setTextState(Font.getDefault());
    this.width = width;
    this.height = height;
    clipLeft = 0;
    clipTop = 0;
    clipWidth = width;
    clipHeight = height;
  }
  
  public static float[] vertexData = new float[6*256*7]; // worst case: 256 quads, kept as 6 verts each, 7 floats each
  /**
   * Direct native-order buffer of vertexData.length*4 bytes that flush copies each batch into. GL
   * reads vertices from this buffer, not from the Java array. Each vertex is x, y, z then r, g, b,
   * a: 7 floats, or 28 bytes.
   */
  public static final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexData.length << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
  
  /**
   * Textured vertices are x, y, z then u, v, a 20-byte stride.
   */
  public static float[] texVertexData = new float[6*256*5]; // 5 floats
  public static final FloatBuffer texVertexBuffer = ByteBuffer.allocateDirect(texVertexData.length << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
  
  /**
   * Shorter viewport side and its reciprocal; a pixel coordinate p maps to (2p - size) *
   * unitScale, so the shorter side spans -1..1.
   */
  public static float minSize;
  public static float unitScale;
  
  public Font getTextState()
  {
    return textState;
  }
  
  public void setColor(int color)
  {
    this.color = color;
    // Example: color 0x123456 gives glColor 0xFF563412 (red moved to the low byte, blue to bits
    // 16-23, alpha forced to 0xFF) and red = 0x12/255, about 0.071.
    if (xyzApplicationImpl.instance.isKeyboardEnabled()) {
      this.glColor = (0xFF000000 | ((this.color >> 16)&0xFF) | (this.color&0xFF00) | ((this.color&0xFF)<<16));
      this.red = ((this.color >> 16)&0xFF)/255.0f;
      this.green = ((this.color >> 8)&0xFF)/255.0f;
      this.blue = (this.color&0xFF)/255.0f;
    } else {
      // The canvas path only needs the Paint colour, with alpha forced opaque.
      paint.setColor(0xFF000000|color);
    }
  }
  
  /**
   * Runs lazily before the first GL draw of a frame. The setup inside the glReady test happens
   * once; texture pruning, waitNative, the clear and the model-view reset run on every call, and
   * frameBegun is set so later draws skip the call.
   */
  private void initGl()
  {
    if (!glReady) {
      int[] glVersion = new int[2];
      int[] maxConfigs = new int[1];
      eglApi = (EglImpl) EglContextHolder.getInstance();
      eglDisplay = eglApi.getDisplay(EglConstants.noDisplay);
      eglApi.initialize(eglDisplay, glVersion);
      // This first call only asks for the number of configs, which sizes the array passed to
      // chooseConfig; the first matching config is used.
      eglApi.getConfigs(eglDisplay, null, 0, maxConfigs);
      // Requests 8 bits per colour channel, no alpha, a 16-bit depth buffer and window surfaces,
      // terminated by EGL_NONE.
      int[] attributes = new int[] {
        EGL_RED_SIZE, 8,
        EGL_GREEN_SIZE, 8,
        EGL_BLUE_SIZE, 8,
        EGL_ALPHA_SIZE, 0,
        EGL_DEPTH_SIZE, 16,
        EGL_SURFACE_TYPE, EGL_WINDOW_BIT,
        EGL_NONE
      };
      EglBase[] configs = new EglBase[maxConfigs[0]];
      eglApi.chooseConfig(eglDisplay, attributes, configs, maxConfigs[0], maxConfigs);
      eglConfig = configs[0];
      eglContext = eglApi.createContext(eglDisplay, eglConfig, EglConstants.defaultContext, null);
      Object dummySurface = null;
      eglSurface = eglApi.createWindowSurface(eglDisplay, eglConfig, dummySurface, null);
      eglApi.makeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
      gl = (GlCommands) eglContext.getGl();
      // The values from getColorCount and getFontSize serve as viewport width and height here, in
      // the frustum and in unitScale.
      int ew = xyzApplicationImpl.instance.getColorCount();
      int eh = xyzApplicationImpl.instance.getFontSize();
      gl.glViewport(0, 0, ew, eh);
      // Lighting, dither, culling and depth testing are turned off and alpha blending is turned
      // on, so batches draw in call order with source-alpha blending.
      gl.glDisable(GL_LIGHTING);
      gl.glDisable(GL_DITHER);
      gl.glDisable(GL_CULL_FACE);
      gl.glDisable(GL_DEPTH_TEST);
      gl.glEnable(GL_BLEND);
      gl.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
      gl.glClearColor(0f, 0f, 0f, 0f);
      gl.glMatrixMode(GL_PROJECTION);
      gl.glLoadIdentity();
      // The near plane is at 0.125 and each frame is moved to z = -1, so the half-extent at z = -1
      // is 8 times the near-plane one and the shorter side spans -1..1. Example: ew 800, eh 480
      // gives frustumScale about 0.208 and a vertical near half-extent of 0.125. At z = -1, y then
      // spans -1..1 and x spans -1.667..1.667, matching 800/480 with unitScale 1/480.
      float frustumScale = 0.125f;
      if (ew > eh) {
        frustumScale = frustumScale*(float)ew/(float)eh;
      }
      gl.glFrustumf(-frustumScale,  frustumScale,  -(frustumScale*(float)eh/(float)ew),  frustumScale*(float)eh/(float)ew,  0.125f,  1000.0f);
      gl.glMatrixMode(GL_MODELVIEW);
      gl.glLoadIdentity();
      // Vertex and colour arrays stay enabled for untextured batches; flush swaps the colour array
      // for texture coordinates when a texture is bound.
      gl.glEnableClientState(GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL_COLOR_ARRAY);
      // Marks texturing as off, matching the client state just set up.
      boundTexture = -1;
      minSize = ew<eh ? ew : eh;
      unitScale = 1.0f/minSize;
      // Every vertex slot gets z = 0, and every coloured slot gets alpha = 1. No drawing method
      // writes these slots again, so every batch keeps them.
      for (int loop=0; loop<256*6; loop++) {
        vertexData[loop*7 + 2] = 0f;
        vertexData[loop*7 + 6] = 1f;
        texVertexData[loop*5 + 2] = 0f;
      }
      glReady = true;
    }
    if (textures != null) {
      // Scanned from the end so that removing an element does not shift the entries still to be
      // visited.
      for (int loop=textures.size(); loop-- != 0;) {
        GlTexture texture = (GlTexture) textures.elementAt(loop);
        if (texture != null && texture.releaseRequested) {
          texture.ownsTexture = true;
          textures.removeElement(texture);
        }
      }
    }
    
    // Waits for native rendering to finish before GL clears and draws.
    eglApi.waitNative(EGL_CORE_NATIVE_ENGINE, null);
    
    gl.glClear(GL_COLOR_BUFFER_BIT);
    // Each frame starts with the model-view at identity moved to z = -1, the depth at which the
    // frustum above makes the shorter side span -1..1.
    gl.glLoadIdentity();
    gl.glTranslatef(0f, 0f, -1f);
    frameBegun = true;
  }
  
  // Limits destRect to the clip area, or sets it to the clip area when that is empty.
  private void clipDestRect()
  {
    if (clipWidth > 0 && clipHeight > 0) {
      if (destRect.left < clipLeft) {
        destRect.left = clipLeft;
      }
      if (destRect.top < clipTop) {
        destRect.top = clipTop;
      }
      if (destRect.right > clipLeft+clipWidth) {
        destRect.right = clipLeft+clipWidth;
      }
      if (destRect.bottom > clipTop+clipHeight) {
        destRect.bottom = clipTop+clipHeight;
      }
    } else {
      // An empty clip still has width or height 0 here, so the resulting rectangle is empty and
      // callers' right <= left or bottom <= top test returns.
      destRect.left = clipLeft;
      destRect.top = clipTop;
      destRect.right = clipLeft+clipWidth;
      destRect.bottom = clipTop+clipHeight;
    }
  }
  
  // ======================================================================
  // Trivial methods
  // ======================================================================
  
  public int getOffsetX(){return offsetX;}
  public int getOffsetY(){return offsetY;}
  
  public void setTextState(Font textState)
  {
    this.textState = textState;
  }
  
  /**
   * Draws the pending batch in its current mode, then resets quadCount and adopts newBatchMode
   * unless it is -1. It then sets up texture state for newTexture; null turns texturing off. gl
   * must already have been set by initGl.
   */
  final void flush(int newBatchMode, GlTexture newTexture)
  {
    if (batchMode != -1) {
      if (quadCount != 0) {
        switch (batchMode) {
          case 1:
            ((Buffer) vertexBuffer.put(vertexData, 0, 6*quadCount*7)).position(0);
            gl.glColorPointer(4, GL_FLOAT, 28, ((Buffer) vertexBuffer).position(3));
            gl.glVertexPointer(3, GL_FLOAT, 28, ((Buffer) vertexBuffer).position(0));
            gl.glDrawArrays(GL_TRIANGLES, 0, 6*quadCount);
            break;
          case 0:
            ((Buffer) vertexBuffer.put(vertexData, 0, 2*quadCount*7)).position(0);
            gl.glColorPointer(4, GL_FLOAT, 28, ((Buffer) vertexBuffer).position(3));
            gl.glVertexPointer(3, GL_FLOAT, 28, ((Buffer) vertexBuffer).position(0));
            gl.glDrawArrays(GL_LINES, 0, 2*quadCount);
            break;
          case 2:
            ((Buffer) texVertexBuffer.put(texVertexData, 0, 6*quadCount*5)).position(0);
            gl.glTexCoordPointer(2, GL_FLOAT, 20, ((Buffer) texVertexBuffer).position(3));
            gl.glVertexPointer(3, GL_FLOAT, 20, ((Buffer) texVertexBuffer).position(0));
            gl.glDrawArrays(GL_TRIANGLES, 0, 6*quadCount);
            break;
        }
      }
    }
    
    // The batch is cleared even when nothing was drawn, so callers can always append at index 0
    // afterwards.
    quadCount = 0;
    if (newBatchMode != -1) {
      batchMode = newBatchMode;
    }
    
    if (newTexture != null) {
      // Leaving the untextured state: texture coordinates replace per-vertex colours.
      if (boundTexture == -1) {
        gl.glEnable(GL_TEXTURE_2D);
        gl.glEnableClientState(GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL_COLOR_ARRAY);
      }
      // A new or changed texture gets an id if it has none, is bound, and has its whole
      // pixelBuffer uploaded as RGBA bytes with nearest filtering.
      if (newTexture.needsUpload) {
        if (newTexture.textureId == -1) {
          int[] dummyArray = new int[1];
          gl.glGenTextures(1, dummyArray, 0);
          newTexture.textureId = dummyArray[0];
          // If the generated id is -1 the message is logged and flush returns before binding or
          // uploading; batchMode has already been switched.
          if (newTexture.textureId == -1) {
            Log.log("Texture didn't create - possibly because you're not painting from your primary paint thread");
            return;
          }
        }
        gl.glBindTexture(GL_TEXTURE_2D, newTexture.textureId);
        boundTexture = newTexture.textureId;
        gl.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, newTexture.width, newTexture.height, 0, GL_RGBA, GL_UNSIGNED_BYTE, newTexture.pixelBuffer);
        gl.glTexParameterx(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        gl.glTexParameterx(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        newTexture.needsUpload = false;
      } else {
        if (boundTexture != newTexture.textureId) {
          gl.glBindTexture(GL_TEXTURE_2D, newTexture.textureId);
          boundTexture = newTexture.textureId;
        }
      }
    } else {
      // Switching back to untextured drawing restores the colour array.
      if (boundTexture != -1) {
        gl.glDisable(GL_TEXTURE_2D);
        gl.glDisableClientState(GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL_COLOR_ARRAY);
        boundTexture = -1;
      }
    }
  }
  
  public void setDepth(int depth)
  {
    this.depth = depth;
  }
  
  public void translate(int x, int y)
  {
    offsetX += x;
    offsetY += y;
    // The canvas is moved too, since the canvas path draws at untranslated coordinates.
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      canvas.translate(x, y);
    }
  }
  
  /**
   * Converts the clip to translated coordinates and clamps it to 0..width by 0..height. Example:
   * offset 0, size 40 by 100, setClip(-10, 5, 30, 20) gives clipLeft 0, clipWidth 20, clipTop 5
   * and clipHeight 20. The canvas path instead replaces the canvas clip with the untranslated
   * rectangle, since the canvas carries the translation.
   */
  public void setClip(int x, int y, int width, int height)
  {
    int left = x + offsetX;
    int top = y + offsetY;
    int clippedWidth = width;
    int clippedHeight = height;
    if (left < 0) {
      clipLeft = 0;
      clippedWidth -= 0 - left;
    } else {
      clipLeft = left;
    }
    if (top < 0) {
      clippedHeight -= 0 - top;
      clipTop = 0;
    } else {
      clipTop = top;
    }
    clipWidth = clippedWidth;
    clipHeight = clippedHeight;
    if (clipWidth < 0) clipWidth = 0;
    if (clipHeight < 0) clipHeight = 0;
    // A clip starting past the right or bottom edge collapses to zero size; otherwise it is cut
    // back to end at that edge.
    if (clipLeft >= this.width) clipWidth = 0;
    if (clipTop >= this.height) clipHeight = 0;
    if (clipLeft+clipWidth > this.width) clipWidth = this.width-clipLeft;
    if (clipTop+clipHeight > this.height) clipHeight = this.height-clipTop;
    
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      destRect.left = (int) x;
      destRect.top = (int) y;
      destRect.right = (int) (x+width);
      destRect.bottom = (int) (y+height);
      canvas.clipRect(destRect, Region.Op.REPLACE);
    }
  }
  
  // Paint-specific
  public void fillRect(int x, int y, int width, int height)
  {
    destRect.left = (int) x;
    destRect.top = (int) y;
    destRect.right = (int) (x+width);
    destRect.bottom = (int) (y+height);
    
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      canvas.drawRect(destRect, paint);
      return;
    }
    
    // The GL and software paths work in translated coordinates, so the offset is applied before
    // clipping.
    destRect.offset(offsetX, offsetY);
    clipDestRect();
    if (destRect.right <= destRect.left || destRect.bottom <= destRect.top) {
      return;
    }
    
    // Software path: fills the clipped rows of the texture's pixel array directly with glColor,
    // shifted by originX and originY, and marks the texture for re-upload.
    if (texture != null) {
      // software-rendered
      {
        texture.needsUpload = true;
        // Pixels to skip from the end of one filled row to the start of the next; e.g. texture
        // width 64 and a 10-pixel-wide rectangle give 54.
        int lineGap = texture.width-(destRect.right-destRect.left);
        int[] pixels = texture.pixels;
        int pa = (destRect.top+originY)*texture.width + destRect.left+originX;
        for (int ya = destRect.bottom-destRect.top; ya-- != 0;) {
          for (int xa = destRect.right-destRect.left; xa-- != 0;) {
            pixels[pa++] = glColor;
          }
          pa += lineGap;
        }
      }
      return;
    }
    if (!frameBegun) {
      initGl();
    }
    // Starts a new filled-rectangle batch when another mode is pending or the 256-item arrays are
    // full.
    if (batchMode != 1 || quadCount == 256) {
      flush(1, null);
    }
    int texIndex = quadCount*6*7;
    quadCount += 1;
    
    // Pixel to GL coordinate is (2p - width) / minSize: with width 800 and minSize 480, p = 400
    // maps to 0 and p = 800 to 1.667. In w2 and h2 the subtraction happens before the shift, since
    // - binds tighter than <<.
    float left = ((destRect.left<<1)-this.width)*unitScale;
    float top = ((destRect.top<<1)-this.height)*unitScale;
    float w2 = (destRect.right-destRect.left<<1)*unitScale;
    float h2 = (destRect.bottom-destRect.top<<1)*unitScale;
    
    // Two triangles are stored: top-left, bottom-left, top-right, then bottom-left, top-right,
    // bottom-right. y is negated because GL's y axis points up.
    vertexData[texIndex+0*7+0]=left;
    vertexData[texIndex+0*7+1]=-top;
    vertexData[texIndex+1*7+0]=left;
    vertexData[texIndex+1*7+1]=-(top+h2);
    vertexData[texIndex+2*7+0]=left+w2;
    vertexData[texIndex+2*7+1]=-top;
    vertexData[texIndex+3*7+0]=left;
    vertexData[texIndex+3*7+1]=-(top+h2);
    vertexData[texIndex+4*7+0]=left+w2;
    vertexData[texIndex+4*7+1]=-top;
    vertexData[texIndex+5*7+0]=left+w2;
    vertexData[texIndex+5*7+1]=-(top+h2);
    
    // Only r, g and b are written; z and alpha keep the values set in initGl.
    for (int subIndex=0; subIndex < 6; subIndex++) {
      vertexData[texIndex+subIndex*7+3+0]=red;
      vertexData[texIndex+subIndex*7+3+1]=green;
      vertexData[texIndex+subIndex*7+3+2]=blue;
    }
  }
  
  /**
   * Negative sizes draw nothing. The GL path uses four one-pixel fillRect calls, with the right
   * edge one pixel taller so the bottom-right corner is filled. E.g. (0, 0, 10, 5) fills rows 0
   * and 5 over x 0..9, column 0 over y 0..4 and column 10 over y 0..5.
   */
  public void strokeRect(int x, int y, int width, int height)
  {
    if (width >= 0 && height >= 0) {
      if (xyzApplicationImpl.instance.isKeyboardEnabled()) {
        fillRect(x, y, width, 1);
        fillRect(x, y+height, width, 1);
        fillRect(x, y, 1, height);
        fillRect(x+width, y, 1, height+1);
      } else {
        Paint paint2 = new Paint(paint);
        paint2.setStyle(Paint.Style.STROKE);
        destRect.left = x;
        destRect.top = y;
        destRect.right = x+width;
        destRect.bottom = y+height;
        canvas.drawRect(destRect, paint2);
      }
    }
  }
  
  /**
   * Draws a line including both end points. Axis-aligned lines in the GL path go to fillRect.
   * Other lines are clipped against the clip rectangle, then added as a GL line or rasterised into
   * the texture.
   */
  public void drawLine(int x1, int y1, int x2, int y2)
  {
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      int lx1;
      int ly1;
      int lx2;
      int ly2;
      // Each end is pushed half a pixel outward along each axis and truncated toward zero. For
      // positive coordinates the smaller end moves back by one: x1 = 3, x2 = 7 gives 2 and 7,
      // while 0 stays 0.
      if (x1 > x2) {
        lx2 = (int) (x2-0.5f);
        lx1 = (int) (x1+0.5f);
      } else {
        lx2 = (int) (x2+0.5f);
        lx1 = (int) (x1-0.5f);
      }
      if (y1 > y2) {
        ly2 = (int) (y2-0.5f);
        ly1 = (int) (y1+0.5f);
      } else {
        ly2 = (int) (y2+0.5f);
        ly1 = (int) (y1-0.5f);
      }
      canvas.drawLine(lx1, ly1, lx2, ly2, paint);
      return;
    } else {
      // Axis-aligned lines become 1-pixel rectangles whose length counts both ends; e.g. (2, 5) to
      // (2, 1) fills x 2, y 1..5.
      if (x1 == x2) {
        if (y1 < y2) {
          fillRect(x1, y1, 1, y2-y1+1);
        } else {
          fillRect(x1, y2, 1, y1-y2+1);
        }
        return;
      }
      if (y1 == y2) {
        if (x1 < x2) {
          fillRect(x1, y1, x2-x1+1, 1);
        } else {
          fillRect(x2, y1, x1-x2+1, 1);
        }
        return;
      }
      
      int tx1 = x1+offsetX;
      int ty1 = y1+offsetY;
      int tx2 = x2+offsetX;
      int ty2 = y2+offsetY;
      
      // order the end points so that (tx1, ty1) is the upper one
      if (ty1 >= ty2) {
        int temp;
        temp = ty1; ty1 = ty2; ty2 = temp;
        temp = tx1; tx1 = tx2; tx2 = temp;
      }
      // After the swap ty1 < ty2, because equal y values were handled above. steep is true when
      // the upper end lies left of the lower end, and it decides which end each side clip moves.
      boolean steep = (tx1 < tx2)?true:false;
      // Moves the upper end along the line to the clip top using integer arithmetic. E.g. (0, -10)
      // to (20, 10) with clipTop 0 gives tx1 = 0 + (-20)*10/(-20) = 10, so that end becomes (10,
      // 0).
      if (ty1 < clipTop) {
        tx1 += (tx1-tx2)*(clipTop-ty1)/(ty1-ty2);
        ty1 = clipTop;
      }
      // The bottom clip keeps the last row inside, at clipTop+clipHeight-1.
      if (ty2 >= clipTop+clipHeight) {
        if (ty2 != ty1) {
          tx2 = (tx2-tx1)*(clipTop+clipHeight-1-ty1)/(ty2-ty1) + tx1;
        }
        ty2 = clipTop+clipHeight-1;
      }
      
      // When steep, tx1 is the left end and tx2 the right end; otherwise the roles swap, so each
      // side clip adjusts the matching end.
      if (steep) {
        if (tx1 < clipLeft) {
          if (tx2 != tx1) {
            ty1 += (ty2-ty1)*(clipLeft-tx1)/(tx2-tx1);
          }
          tx1 = clipLeft;
        }
        if (tx2 >= clipLeft+clipWidth) {
          if (tx2 != tx1) {
            ty2 = ty1 + (ty2-ty1)*(clipLeft+clipWidth-1-tx1)/(tx2-tx1);
          }
          tx2 = clipLeft+clipWidth-1;
        }
      } else {
        if (tx2 < clipLeft) {
          if (tx2 != tx1) {
            ty2 = ty1 + (ty2-ty1)*(clipLeft-tx1)/(tx2-tx1);
          }
          tx2 = clipLeft;
        }
        if (tx1 >= clipLeft+clipWidth) {
          if (tx2 != tx1) {
            ty1 += (ty2-ty1)*(clipLeft+clipWidth-1-tx1)/(tx2-tx1);
          }
          tx1 = clipLeft+clipWidth-1;
        }
      }
      
      // If the line still lies wholly outside after clipping, nothing is drawn.
      if (ty2 < clipTop) return;
      if (ty1 >= clipTop+clipHeight) return;
      if ((steep ? tx2 : tx1) < clipLeft) return;
      if ((steep ? tx1 : tx2) >= clipLeft+clipWidth) return;
      
      if (texture == null) {
        if (!frameBegun) {
          initGl();
        }
        if (batchMode != 0 || quadCount == 256) {
          flush(0, null);
        }
        
        // Uses the same pixel-to-GL mapping as fillRect, with y negated here; lines store two
        // vertices per item.
        float left = ((tx1<<1)-width)*unitScale;
        float top = -((ty1<<1)-height)*unitScale;
        float right = ((tx2<<1)-width)*unitScale;
        float bottom = -((ty2<<1)-height)*unitScale;
        int texIndex = (quadCount<<1)*7;
        quadCount += 1;
        vertexData[texIndex+0*7+0]=left;
        vertexData[texIndex+1*7+0]=right;
        vertexData[texIndex+0*7+1]=top;
        vertexData[texIndex+1*7+1]=bottom;
        vertexData[texIndex+0*7+3+0]=red;
        vertexData[texIndex+0*7+3+1]=green;
        vertexData[texIndex+0*7+3+2]=blue;
        vertexData[texIndex+1*7+3+0]=red;
        vertexData[texIndex+1*7+3+1]=green;
        vertexData[texIndex+1*7+3+2]=blue;
      } else {
        // Software path: walks in fixed point with 10 fractional bits (1024 = one pixel) along the
        // longer axis. It starts at the pixel centre (+512) and plots length+1 pixels.
        texture.needsUpload = true;
        
        int width, height, xInc, yInc;
        if (steep) {
          width = tx2-tx1;
        } else {
          width = tx1-tx2;
        }
        height = ty2-ty1;
        // The addition happens before the shift, so this is (tx1 + originX) << 10.
        int x = tx1+originX << 10;
        int y = ty1+originY << 10;
        x += 512;
        y += 512;
        // Example: (0, 0) to (4, 2) is x-major with xInc 1024 and yInc 512. y runs 512, 1024,
        // 1536, 2048, 2560, so the plotted pixels are (0,0), (1,1), (2,1), (3,2), (4,2). In the
        // y-major case x moves by the signed dx/height per row.
        if (width < height) {
          xInc = ((height == 0) ? (1024):((tx2-tx1<<10)/height));
          yInc = 1024;
          width = height+1;
        } else {
          xInc = steep ? 1024 : -1024; 
          yInc = ((width == 0) ? (1024):((height<<10)/width));
          width += 1;
        }
        int[] dest = texture.pixels;
        for (; width != 0; --width) {
          dest[(y>>10)*texture.width + (x>>10)] = glColor;
          x += xInc;
          y += yInc;
        }
      }
    }
  }
  
  /**
   * Strokes the elliptical arc inscribed in (x, y, width, height), with angles in degrees
   * counter-clockwise from the positive x axis.
   */
  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      Paint paint2 = new Paint(paint);
      paint2.setStyle(Paint.Style.STROKE);
      RectF r = new RectF(x, y, x+width, y+height);
      // Canvas angles run clockwise, so both angles are negated.
      canvas.drawArc(r, -startAngle, -arcAngle, false, paint2);
      return;
    } else {
      // A negative sweep is turned into the equal positive sweep that ends at the original start.
      if (arcAngle < 0) {
        startAngle += arcAngle;
        arcAngle = -arcAngle;
      }
      double w = width, h = height;
      double sa = Math.toRadians(startAngle);
      // Points lie on the ellipse with y flipped (0.5 - sin), so positive angles go up; each is
      // rounded to the nearest pixel.
      int lastx = x + (int)(0.5 + (0.5 + 0.5*Math.cos(sa))*w), lasty = y + (int)((0.5 - Math.sin(sa)*0.5)*h + 0.5);
      // The step in degrees is 512 / larger side + 1, capped at 5: width 100 gives 6, then 5;
      // width 300 gives 2. If width and height are both 0, the integer division throws
      // ArithmeticException.
      int angleStep = ((width>height) ? (512/width) : (512/height));
      angleStep++;
      if (angleStep > 5) angleStep = 5;
      // The last step is clamped to arcAngle so the final segment ends exactly at the arc end; an
      // arcAngle of 0 draws nothing.
      for (int a = angleStep; a < arcAngle+angleStep; a += angleStep) {
        if (a > arcAngle) {
          a = arcAngle;
        }
        sa = Math.toRadians(startAngle+a);
        int x2 = x + (int)(0.5 + (0.5 + 0.5*Math.cos(sa))*w), y2 = y + (int)((0.5 - Math.sin(sa)*0.5)*h + 0.5);
        drawLine(lastx, lasty, x2, y2);
        lastx = x2;
        lasty = y2;
      }
    }
  }
  
  /**
   * Fills a pie slice of the inscribed ellipse. The GL path scans rows from -height/2 to height/2
   * around the centre, computes each row's ellipse span, and for a partial arc trims it by the two
   * boundary rays.
   */
  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      RectF bounds = new RectF(x, y, x+width, y+height);
      canvas.drawArc(bounds, -startAngle, -arcAngle, true, paint);
    } else {
      if (arcAngle < 0) {
        startAngle += arcAngle;
        arcAngle = -arcAngle;
      }
      double w = width, h = height;
      // Adding 0.001 radians keeps sin from being exactly 0 at 0 or 180 degrees, so the slopes m1
      // and m2 stay finite.
      double sa1 = Math.toRadians(startAngle)+0.001;
      double sa2 = Math.toRadians(arcAngle)+sa1;
      double negSin1 = -Math.sin(sa1);
      // m1 and m2 are each boundary ray's x offset per row from the centre: the ray crosses row ry
      // at midx + ry*m.
      double m1 = Math.cos(sa1)*w/(negSin1*h);
      double negSin2 = -Math.sin(sa2);
      double m2 = Math.cos(sa2)*w/(negSin2*h);
      int midx = x+(width>>1), midy = y+(height>>1);
      for (int ry = -(height>>1); ry <= height>>1; ry++) {
        double p = ry*2.0;
        // This is the ellipse half-width at row ry; e.g. width 20 and height 10 give a = 10 at ry
        // = 0 and a = 0 at ry = 5.
        double a = Math.sqrt(h*h-p*p)*w/(2.0*h);
        int y2 = midy + ry; 
        int x1 = midx - (int)a;
        int x2 = (int)a + midx;
        int x1Clip = midx + (int)(ry*m1);
        int x2Clip = (int)(ry*m2) + midx;
        // For a partial arc, rows above the centre (ry <= 0) and rows below it (ry >= 0) are
        // trimmed separately; negSin >= 0 means that ray points into the lower half. Depending on
        // the halves the two rays fall in, the row is emptied, split into two spans with the left
        // one drawn at once, or cut to lie between the rays.
        if (arcAngle != 360) {
          if (ry <= 0) {
            if (negSin1 >= 0 && negSin2 >= 0) {
              if (m1 < m2) {
                x1 = x2+1;
              }
            } else if (negSin1 <= 0 && negSin2 <= 0 && m2 < m1) {
              if (x1 < x1Clip) {
                drawLine(x1, y2, x1Clip, y2);
              }
              x1 = x2Clip;
            } else {
              if (negSin2 <= 0 && x1 < x2Clip) {
                x1 = x2Clip;
              }
              if (negSin1 <= 0 && x2 > x1Clip) {
                x2 = x1Clip;
              }
            }
          }
          if (ry >= 0) {
            if (negSin1 <= 0 && negSin2 <= 0) {
              if (m1 < m2) {
                x1 = x2+1;
              }
            } else if (negSin1 >= 0 && negSin2 >= 0 && m2 < m1) {
              if (x1 < x2Clip) {
                drawLine(x1, y2, x2Clip, y2);
              }
              x1 = x1Clip;
            } else {
              if (negSin1 >= 0 && x1 < x1Clip) {
                x1 = x1Clip;
              }
              if (negSin2 >= 0 && x2 > x2Clip) {
                x2 = x2Clip;
              }
            }
          }
          // A trimmed row with no pixels left is skipped.
          if (x1 > x2) continue;
        }
        drawLine(x1, y2, x2, y2);
      }
    }
  }
  
  // Texture-specific
  public void drawImage(BitmapTexture image, int x, int y, int anchor)
  {
    // The anchor moves (x, y) from the named point to the top-left corner. BOTTOM subtracts the
    // full height and VCENTER half of it, and RIGHT and HCENTER do the same horizontally. BOTTOM
    // takes precedence over VCENTER, and RIGHT over HCENTER.
    if ((anchor & BOTTOM) != 0) {
      y -= image.getHeight();
    } else if ((anchor & VCENTER) != 0) {
      y -= image.getHeight()>>1;
    }
    if ((anchor & RIGHT) != 0) {
      x -= image.getWidth();
    } else if ((anchor & HCENTER) != 0) {
      x -= image.getWidth()>>1;
    }
    
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      canvas.drawBitmap(image.bitmap, x, y, null);
      return;
    }
    
    // Below, destRect becomes the visible part of the image on screen and srcRect the same part in
    // image coordinates. E.g. a 32-pixel image at x = -5 with clipLeft 0 gets destRect.left 0 and
    // srcRect.left 5.
    x += offsetX;
    y += offsetY;
    
    {
      destRect.left = x;
      destRect.top = y;
      destRect.right = image.width+x;
      destRect.bottom = image.height+y;
      clipDestRect();
      if (destRect.left >= clipLeft+clipWidth || destRect.top >= clipTop+clipHeight || destRect.right <= destRect.left || destRect.bottom <= destRect.top || destRect.right <= 0 || destRect.bottom <= 0) {
        return;
      }
    }
    srcRect.left = (int) (destRect.left-x);
    srcRect.top = (int) (destRect.top-y);
    srcRect.right = (int) (destRect.right-x);
    srcRect.bottom = (int) (destRect.bottom-y);
    // Transform 0 takes the default case in drawRegion, copying without flipping or swapping axes.
    drawRegion(image, 0);
  }
  
  /**
   * Text is drawn only when isKeyboardEnabled() is false. The anchor picks the Paint alignment and
   * shifts y into a baseline: TOP adds the font height, VCENTER half of it, and the descent is
   * then subtracted.
   */
  public void drawText(String str, int x, int y, int anchor)
  {
    Paint.Align paintAlign = Paint.Align.LEFT;
    if ((anchor & HCENTER) != 0) {
      paintAlign = Paint.Align.CENTER;
    } else if ((anchor & RIGHT) != 0) {
      paintAlign = Paint.Align.RIGHT;
    }
    if (!xyzApplicationImpl.instance.isKeyboardEnabled()) {
      textState.paint.setTextAlign(paintAlign);
      textState.paint.setColor(0xFF000000|color);
      if ((anchor & VCENTER) != 0) {
        y += textState.getHeight()>>1;
      }
      if ((anchor & TOP) != 0) {
        y += textState.getHeight();
      }
      y -= textState.paint.descent();
      canvas.drawText(str, x, y, textState.paint);
    }
  }
  
  /**
   * Copies srcRect of the region's source texture to destRect, both already clipped by the caller,
   * under one of 8 transforms. The software path blends pixel by pixel into this context's
   * texture; otherwise a textured quad is appended to the GL batch.
   */
  private void drawRegion(BitmapTexture region, int trans)
  {
    {
      GlGraphics source = region.texture;
      GlTexture texture2 = source.texture;
      // srcRect becomes a position inside the source's pixel array once the source's origin is
      // added.
      srcRect.left += source.originX;
      srcRect.top += source.originY;
      srcRect.right += source.originX;
      srcRect.bottom += source.originY;
      
      if (texture != null) {
        // software-rendered
        {
          texture.needsUpload = true;
          int sa = srcRect.top*texture2.width + srcRect.left;
          int lineGap = texture2.width-(srcRect.right-srcRect.left);
          int xa, ya;
          int pitchX, pitchY;
          int startPixel;
          // startPixel is the destination pixel that receives the first source pixel; pitchX is
          // the destination step per source pixel and pitchY the step per source row. Cases 1 to 3
          // mirror vertically, horizontally or both; cases 4 to 7 step down a column per source
          // pixel, swapping axes.
          switch (trans) {
            default:
              startPixel = destRect.top*texture.width + destRect.left;
              pitchX = 1;
              pitchY = texture.width;
              break;
            case 1:
              startPixel = (destRect.bottom-1)*texture.width + destRect.left;
              pitchX = 1;
              pitchY = -texture.width;
              break;
            case 2:
              startPixel = destRect.top*texture.width + (destRect.right-1);
              pitchX = -1;
              pitchY = texture.width;
              break;
            case 3:
              startPixel = (destRect.bottom-1)*texture.width + (destRect.right-1);
              pitchX = -1;
              pitchY = -texture.width;
              break;
            case 4:
              startPixel = destRect.top*texture.width + destRect.left;
              pitchX = texture.width;
              pitchY = 1;
              break;
            case 5:
              startPixel = destRect.top*texture.width + (destRect.right-1);
              pitchX = texture.width;
              pitchY = -1;
              break;
            case 6:
              startPixel = (destRect.bottom-1)*texture.width + destRect.left;
              pitchX = -texture.width;
              pitchY = 1;
              break;
            case 7:
              startPixel = (destRect.bottom-1)*texture.width + (destRect.right-1);
              pitchX = -texture.width;
              pitchY = -1;
              break;
          }
          int pa = startPixel+originX
              + originY*texture.width;
          // After a row, pa has moved by cols*pitchX, so this gap reaches the next row's first
          // pixel; e.g. transform 0, texture width 64 and 10 columns give 54.
          int plineGap = pitchY-(srcRect.right-srcRect.left)*pitchX;
          int[] src = texture2.pixels;
          int[] dest = texture.pixels;
          for (ya = srcRect.bottom-srcRect.top; ya-- != 0;) {
            for (xa = srcRect.right-srcRect.left; xa-- != 0;) {
              // A source alpha byte of 0 leaves the destination as it is, 255 (alpha 256) copies
              // the pixel, and anything else blends.
              if ((src[sa] & 0xFF000000) == 0) {
                sa += 1;
                pa += pitchX;
                continue;
              }
              int alpha = (src[sa]>>>24)+1;
              if (alpha == 1) {
                sa += 1;
                pa += pitchX;
                continue;
              } else if (alpha == 256) {
                dest[pa] = src[sa];
                sa += 1;
                pa += pitchX;
                continue;
              } else {
                // move each colour channel of the destination toward the source by alpha
                int destPixel = dest[pa];
                // Each channel's difference times alpha is masked down to whole multiples of 256,
                // leaving floor(diff*alpha/256) in that channel's position. Adding these deltas to
                // destPixel leaves its top byte unchanged. Example: source 200, destination 100,
                // alpha byte 127 gives 100*128 = 12800 = 50*256, so the channel becomes 150.
                int redGreen = (((src[sa]>>8 & 0xFF00) - (destPixel>>8 & 0xFF00))*alpha & ~0xFFFF)
                    + (((src[sa]>>8 & 0xFF) - (destPixel>>8 & 0xFF))*alpha & ~0xFF);
                dest[pa] = ((alpha*((src[sa] & 0xFF) - (destPixel & 0xFF)) & ~0xFF) >> 8) + redGreen + destPixel;
                sa++;
                pa += pitchX;
                continue;
              }
            }
            pa += plineGap;
            sa += lineGap;
          }
        }
        return;
      }
      if (!frameBegun) {
        initGl();
      }
      // Flush when switching mode, when 256 quads are pending, when another texture is bound, or
      // when this texture has no id yet or changed pixels, so flush can create and upload it.
      if (batchMode != 2 || quadCount == 256 || boundTexture != texture2.textureId || texture2.textureId == -1 || texture2.needsUpload) {
        flush(2, texture2);
      }
      
      // Positions use the same pixel-to-GL mapping and triangle order as fillRect, with y negated.
      // Texture coordinates are srcRect divided by the source texture size; e.g. srcRect.left 16
      // in a 64-wide texture gives 0.25.
      int texIndex = quadCount*6*5;
      quadCount += 1;
      float left = ((destRect.left<<1)-width)*unitScale;
      float top = -((destRect.top<<1)-height)*unitScale;
      float x2 = ((destRect.right<<1)-width)*unitScale;
      float y2 = -((destRect.bottom<<1)-height)*unitScale;
      
      texVertexData[texIndex+0*5+0]=left;
      texVertexData[texIndex+0*5+1]=top;
      texVertexData[texIndex+1*5+0]=left;
      texVertexData[texIndex+1*5+1]=y2;
      texVertexData[texIndex+2*5+0]=x2;
      texVertexData[texIndex+2*5+1]=top;
      texVertexData[texIndex+3*5+0]=left;
      texVertexData[texIndex+3*5+1]=y2;
      texVertexData[texIndex+4*5+0]=x2;
      texVertexData[texIndex+4*5+1]=top;
      texVertexData[texIndex+5*5+0]=x2;
      texVertexData[texIndex+5*5+1]=y2;
      
      float tx = srcRect.left/(float)texture2.width;
      float ty = srcRect.top/(float)texture2.height;
      float tx2 = srcRect.right/(float)texture2.width;
      float ty2 = srcRect.bottom/(float)texture2.height;
      
      // Each case assigns corner texture coordinates for the same transform as the software path:
      // 1 swaps ty and ty2, 2 swaps tx and tx2, 3 does both, and 4 to 7 exchange the u and v
      // directions.
      switch (trans) {
        default:
          texVertexData[texIndex+0*5+3+0]=tx;
          texVertexData[texIndex+0*5+3+1]=ty;
          texVertexData[texIndex+1*5+3+0]=tx;
          texVertexData[texIndex+1*5+3+1]=ty2;
          texVertexData[texIndex+2*5+3+0]=tx2;
          texVertexData[texIndex+2*5+3+1]=ty;
          texVertexData[texIndex+3*5+3+0]=tx;
          texVertexData[texIndex+3*5+3+1]=ty2;
          texVertexData[texIndex+4*5+3+0]=tx2;
          texVertexData[texIndex+4*5+3+1]=ty;
          texVertexData[texIndex+5*5+3+0]=tx2;
          texVertexData[texIndex+5*5+3+1]=ty2;
          break;
        case 1:
          texVertexData[texIndex+0*5+3+0]=tx;
          texVertexData[texIndex+0*5+3+1]=ty2;
          texVertexData[texIndex+1*5+3+0]=tx;
          texVertexData[texIndex+1*5+3+1]=ty;
          texVertexData[texIndex+2*5+3+0]=tx2;
          texVertexData[texIndex+2*5+3+1]=ty2;
          texVertexData[texIndex+3*5+3+0]=tx;
          texVertexData[texIndex+3*5+3+1]=ty;
          texVertexData[texIndex+4*5+3+0]=tx2;
          texVertexData[texIndex+4*5+3+1]=ty2;
          texVertexData[texIndex+5*5+3+0]=tx2;
          texVertexData[texIndex+5*5+3+1]=ty;
          break;
        case 2:
          texVertexData[texIndex+0*5+3+0]=tx2;
          texVertexData[texIndex+0*5+3+1]=ty;
          texVertexData[texIndex+1*5+3+0]=tx2;
          texVertexData[texIndex+1*5+3+1]=ty2;
          texVertexData[texIndex+2*5+3+0]=tx;
          texVertexData[texIndex+2*5+3+1]=ty;
          texVertexData[texIndex+3*5+3+0]=tx2;
          texVertexData[texIndex+3*5+3+1]=ty2;
          texVertexData[texIndex+4*5+3+0]=tx;
          texVertexData[texIndex+4*5+3+1]=ty;
          texVertexData[texIndex+5*5+3+0]=tx;
          texVertexData[texIndex+5*5+3+1]=ty2;
          break;
        case 3:
          texVertexData[texIndex+0*5+3+0]=tx2;
          texVertexData[texIndex+0*5+3+1]=ty2;
          texVertexData[texIndex+1*5+3+0]=tx2;
          texVertexData[texIndex+1*5+3+1]=ty;
          texVertexData[texIndex+2*5+3+0]=tx;
          texVertexData[texIndex+2*5+3+1]=ty2;
          texVertexData[texIndex+3*5+3+0]=tx2;
          texVertexData[texIndex+3*5+3+1]=ty;
          texVertexData[texIndex+4*5+3+0]=tx;
          texVertexData[texIndex+4*5+3+1]=ty2;
          texVertexData[texIndex+5*5+3+0]=tx;
          texVertexData[texIndex+5*5+3+1]=ty;
          break;
        case 4:
          texVertexData[texIndex+0*5+3+0]=tx;
          texVertexData[texIndex+0*5+3+1]=ty;
          texVertexData[texIndex+1*5+3+0]=tx2;
          texVertexData[texIndex+1*5+3+1]=ty;
          texVertexData[texIndex+2*5+3+0]=tx;
          texVertexData[texIndex+2*5+3+1]=ty2;
          texVertexData[texIndex+3*5+3+0]=tx2;
          texVertexData[texIndex+3*5+3+1]=ty;
          texVertexData[texIndex+4*5+3+0]=tx;
          texVertexData[texIndex+4*5+3+1]=ty2;
          texVertexData[texIndex+5*5+3+0]=tx2;
          texVertexData[texIndex+5*5+3+1]=ty2;
          break;
        case 5:
          texVertexData[texIndex+0*5+3+0]=tx;
          texVertexData[texIndex+0*5+3+1]=ty2;
          texVertexData[texIndex+1*5+3+0]=tx2;
          texVertexData[texIndex+1*5+3+1]=ty2;
          texVertexData[texIndex+2*5+3+0]=tx;
          texVertexData[texIndex+2*5+3+1]=ty;
          texVertexData[texIndex+3*5+3+0]=tx2;
          texVertexData[texIndex+3*5+3+1]=ty2;
          texVertexData[texIndex+4*5+3+0]=tx;
          texVertexData[texIndex+4*5+3+1]=ty;
          texVertexData[texIndex+5*5+3+0]=tx2;
          texVertexData[texIndex+5*5+3+1]=ty;
          break;
        case 6:
          texVertexData[texIndex+0*5+3+0]=tx2;
          texVertexData[texIndex+0*5+3+1]=ty;
          texVertexData[texIndex+1*5+3+0]=tx;
          texVertexData[texIndex+1*5+3+1]=ty;
          texVertexData[texIndex+2*5+3+0]=tx2;
          texVertexData[texIndex+2*5+3+1]=ty2;
          texVertexData[texIndex+3*5+3+0]=tx;
          texVertexData[texIndex+3*5+3+1]=ty;
          texVertexData[texIndex+4*5+3+0]=tx2;
          texVertexData[texIndex+4*5+3+1]=ty2;
          texVertexData[texIndex+5*5+3+0]=tx;
          texVertexData[texIndex+5*5+3+1]=ty2;
          break;
        case 7:
          texVertexData[texIndex+0*5+3+0]=tx2;
          texVertexData[texIndex+0*5+3+1]=ty2;
          texVertexData[texIndex+1*5+3+0]=tx;
          texVertexData[texIndex+1*5+3+1]=ty2;
          texVertexData[texIndex+2*5+3+0]=tx2;
          texVertexData[texIndex+2*5+3+1]=ty;
          texVertexData[texIndex+3*5+3+0]=tx;
          texVertexData[texIndex+3*5+3+1]=ty2;
          texVertexData[texIndex+4*5+3+0]=tx2;
          texVertexData[texIndex+4*5+3+1]=ty;
          texVertexData[texIndex+5*5+3+0]=tx;
          texVertexData[texIndex+5*5+3+1]=ty;
          break;
      }
    }
  }
  
  /**
   * Scratch rectangles shared by the drawing methods; drawImage fills both before drawRegion reads
   * them, so they hold per-call state only.
   */
  public Rect srcRect = new Rect();
  public Rect destRect = new Rect();
}
