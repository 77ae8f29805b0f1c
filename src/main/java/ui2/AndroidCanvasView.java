/*
 * Android View that double-buffers drawing for a BaseScreen. onDraw lazily builds an RGB_565
 * bitmap with its own Canvas wrapped in a GlGraphics, lets the listener render into it, and then
 * copies the bitmap onto the view's canvas. Size changes come in through onSizeChanged and setSize
 * and reach the listener through notifyResize. The dirty flag, set by setShown, skips one render
 * so the last bitmap is shown again, and each onDraw clears it.
 */
package ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import obverix.microedition.midlet.xyzApplicationImpl;

public class AndroidCanvasView extends View implements Surface {
    public boolean dirty;
    private GlGraphics graphics;
    /**
     * Set by setSize, and cleared only when onSizeChanged reports exactly the requested width and
     * height.
     */
    private boolean pendingResize;
    /**
     * Set when a size change arrives while BaseScreen.suppressed is true; the listener is told on
     * the next onDraw instead of immediately.
     */
    private boolean resizeRequested;
    /**
     * The starting size comes from xyzApplicationImpl.instance.getColorCount() and getFontSize()
     * until layout or a canvas reports the real one.
     */
    private int width = xyzApplicationImpl.instance.getColorCount();
    private int height = xyzApplicationImpl.instance.getFontSize();
    /**
     * True until the first onSizeChanged, which records the status bar height and then clears it.
     */
    private boolean initialLayout = true;
    private BaseScreen listener;
    public boolean drawing;

    public AndroidCanvasView(Context context, BaseScreen listener) {
        super(context);
        this.setKeepScreenOn(false);
        this.listener = listener;
        this.drawing = false;
        xyzApplicationImpl.landscape = xyzApplicationImpl.instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private synchronized void createBuffer() {
        this.graphics = new GlGraphics(this.width, this.height);
        this.graphics.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
        this.graphics.canvas = new Canvas(this.graphics.bitmap);
    }

    private void notifyResize() {
        // AbstractList screens get onResize, and any other BaseScreen gets onPointerMove, with the
        // new width and height. A null listener is skipped.
        if (this.listener instanceof AbstractList) {
            ((AbstractList) this.listener).onResize(this.width, this.height);
        } else if (this.listener != null) {
            this.listener.onPointerMove(this.width, this.height);
        }
    }

    public void setSize(int width, int height) {
        this.setSize2(width, height);
        this.pendingResize = true;
    }

    /**
     * Replaces the buffer with the caller's GlGraphics; onDraw then copies that object's bitmap.
     */
    public void paint(GlGraphics graphics) {
        this.graphics = graphics;
    }

    public void setShown(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isPendingResize() {
        return this.pendingResize;
    }

    public void setSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isDrawing() {
        return this.drawing;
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
        // The first draw builds the buffer at the current size without notifying the listener.
        // Later, a canvas whose width differs makes the buffer follow the canvas size and tells
        // the listener. Only the width is compared, so a change in height alone keeps the old
        // buffer.
        if (this.graphics == null) {
            System.out.println("AndroidCanvas.onDraw. masterGraphics is null");
            this.createBuffer();
        } else if (canvas != null && this.width != canvas.getWidth()) {
            this.setSize2(canvas.getWidth(), canvas.getHeight());
            this.createBuffer();
            if (this.width == canvas.getWidth()) {
                this.notifyResize();
            }
        }

        if (this.resizeRequested) {
            this.resizeRequested = false;
            this.notifyResize();
        }

        // Stays true while the listener renders, and isDrawing reports it.
        this.drawing = true;
        if (!this.dirty) {
            this.listener.render(this.graphics);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.graphics.bitmap, 0.0F, 0.0F, null);
        }

        this.drawing = false;
        this.dirty = false;
    }

    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        if (BaseScreen.suppressed) {
            this.resizeRequested = true;
        }

        if (this.initialLayout) {
            DisplayMetrics metrics = xyzApplicationImpl.instance.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            // The status bar height is the screen height minus the view height, so a 1080x1920
            // screen with a 1080x1845 view gives 75. If the widths differ, the device is taken as
            // rotated and the screen width is used instead, so a 1920x1005 view on that screen
            // also gives 75.
            int statusBarHeight = screenHeight - newHeight;
            if (newWidth != screenWidth) {
                System.out.println("device was rotated during app startup? initial screen size: (" + screenWidth + ", " + screenHeight + "), canvas size: (" + newWidth + ", " + newHeight + "), old size: (" + oldWidth + ", " + oldHeight + ")");
                statusBarHeight = screenWidth - newHeight;
            }

            xyzApplicationImpl.instance.setStatusBarHeight(statusBarHeight);
            this.setSize2(newWidth, newHeight);
            this.initialLayout = false;
        }

        if (this.isPendingResize()) {
            // A matching size completes the pending resize. If only the width matches, the soft
            // keyboard is toggled and the flag stays set for a later callback.
            if (this.width == newWidth && this.height == newHeight) {
                this.notifyResize();
                this.pendingResize = false;
            } else if (this.width == newWidth) {
                InputMethodManager inputMethodManager = (InputMethodManager) xyzApplicationImpl.instance.getSystemService("input_method");
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }

    }
}
