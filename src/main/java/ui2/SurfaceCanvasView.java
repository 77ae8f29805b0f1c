/*
 * SurfaceView counterpart of the canvas view. A GlGraphics buffer is built from the canvas size
 * or, when there is no canvas, from orientation-dependent application values, and drawFrame lets
 * the BaseScreen render into it. With directDraw on, rendering goes straight to the canvas passed
 * in and the bitmap is not copied. With it off, rendering goes to the bitmap's own Canvas, which
 * is then drawn onto the given canvas. drawFrame and createBuffer share the object lock, and the
 * surface callbacks update surfaceReady under the same lock.
 */
package ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import obverix.microedition.midlet.xyzApplicationImpl;

public class SurfaceCanvasView extends SurfaceView implements SurfaceHolder.Callback, Surface {
    /**
     * Static and read by both createBuffer and drawFrame, so one value governs every instance.
     */
    public static boolean directDraw = true;
    public GlGraphics graphics;
    public boolean dirty;
    private boolean sizeChanged;
    private int width = xyzApplicationImpl.instance.getColorCount();
    private int height = xyzApplicationImpl.instance.getFontSize();
    public boolean drawing = false;
    public boolean surfaceReady = false;
    public BaseScreen listener;
    public boolean drawingFlag;

    public SurfaceCanvasView(Context context, BaseScreen listener) {
        super(context);
        this.setKeepScreenOn(true);
        this.listener = listener;
        this.drawingFlag = false;
        xyzApplicationImpl.landscape = xyzApplicationImpl.instance.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        if (xyzApplicationImpl.instance.isPaused() || xyzApplicationImpl.instance.isKeyboardEnabled()) {
            holder.setType(2);
        } else {
            holder.setType(1);
        }

        this.createBuffer(null);
    }

    private synchronized void createBuffer(Canvas canvas) {
        if (canvas != null) {
            this.width = canvas.getWidth();
            this.height = canvas.getHeight();
        } else {
            // Without a canvas, landscape swaps the two values: width takes getFontSize() and
            // height takes getColorCount(), the reverse of the field defaults.
            this.width = xyzApplicationImpl.landscape ? xyzApplicationImpl.instance.getFontSize() : xyzApplicationImpl.instance.getColorCount();
            this.height = xyzApplicationImpl.landscape ? xyzApplicationImpl.instance.getColorCount() : xyzApplicationImpl.instance.getFontSize();
        }

        this.graphics = new GlGraphics(this.width, this.height);
        this.graphics.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
        // With directDraw on, the bitmap gets no Canvas of its own; drawFrame supplies one for
        // each frame.
        if (!directDraw) {
            this.graphics.canvas = new Canvas(this.graphics.bitmap);
        }

    }

    public void refresh() {
        this.createBuffer(null);
    }

    public void setSize(int width, int height) {
        this.setSize3(width, height);
        this.sizeChanged = true;
        this.refresh();
    }

    public synchronized void drawFrame(Canvas canvas) {
        if (this.graphics == null) {
            this.createBuffer(canvas);
        } else if (canvas != null && this.width != canvas.getWidth()) {
            this.createBuffer(canvas);
        }

        if (directDraw) {
            this.graphics.canvas = canvas;
        }

        this.drawingFlag = true;
        // A dirty flag set through setShown skips rendering for one frame; the flag is cleared
        // afterwards either way.
        if (!this.dirty) {
            this.listener.render(this.graphics);
        }

        // With a null canvas nothing is copied, but the listener still renders into the buffer
        // when the view is not dirty.
        if (!directDraw && canvas != null) {
            canvas.drawBitmap(this.graphics.bitmap, 0.0F, 0.0F, null);
        }

        this.drawingFlag = false;
        this.dirty = false;
    }

    public void paint(GlGraphics graphics) {
        this.graphics = graphics;
    }

    public void setShown(boolean dirty) {
        this.dirty = dirty;
    }

    public void setSize3(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isDrawing() {
        return this.drawingFlag;
    }

    public GlGraphics getGraphics() {
        return this.graphics;
    }

    public boolean isAttached() {
        return this.dirty;
    }

    public int getSurfaceWidth() {
        return this.width;
    }

    public int getSurfaceHeight() {
        return this.height;
    }

    protected void onDraw(Canvas canvas) {
        this.drawFrame(canvas);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Held under the object lock that drawFrame also takes, so the flag does not change in the
        // middle of a frame.
        synchronized (this) {
            this.surfaceReady = true;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            this.surfaceReady = false;
        }
    }
}
