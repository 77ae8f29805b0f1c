/*
 * Checks, under Robolectric's native graphics mode, that drawing through GlGraphics leaves real
 * pixels in a bitmap the test can read. The test first fills the buffer white, then draws a red
 * rectangle outline and black text, then samples single pixels and counts dark ones.
 */
package ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dornetia.Therefore.xyzApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** On this host the canvas screen draws through Android's Canvas, never through GL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlGraphicsTest {

    @Test
    public void drawsARectangleOutlineAndTextIntoTheBitmap() {
        Robolectric.buildActivity(xyzApplication.class).create();
        // The buffer AndroidCanvasView renders into.
        GlGraphics g = new GlGraphics(120, 40);
        // The test sets the bitmap and canvas itself, with the canvas wrapping that same bitmap,
        // so every draw call lands where getPixel can read it back.
        g.bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.RGB_565);
        g.canvas = new Canvas(g.bitmap);

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 120, 40);
        g.setColor(0xFF0000);
        g.strokeRect(2, 2, 30, 20);
        g.setColor(0x000000);
        g.drawText("WWW", 60, 0, 0x10 | 4);

        // The outline runs along x = 2 and y = 22 (the hairline may spread over the pixel before);
        // the inside stays white.
        assertTrue(reddish(g.bitmap.getPixel(2, 12)));
        assertTrue(reddish(g.bitmap.getPixel(17, 22)));
        assertEquals(Color.WHITE, g.bitmap.getPixel(17, 12));
        int dark = 0;
        for (int x = 60; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                // The low byte of the ARGB int is blue. The white fill has blue 0xFF, so only
                // darker text pixels in the right half count.
                if ((g.bitmap.getPixel(x, y) & 0xFF) < 0x80) {
                    dark++;
                }
            }
        }
        assertTrue("text pixels: " + dark, dark > 20);
        // The point (50, 30) lies outside the outline (x 2–32, y 2–22) and left of the text, so it
        // must stay white.
        assertEquals(Color.WHITE, g.bitmap.getPixel(50, 30));
    }

    private static boolean reddish(int pixel) {
        // Edge blending can soften the stroke, so this needs only full red, with green and blue
        // both below 0xC0.
        return Color.red(pixel) == 0xFF && Color.green(pixel) < 0xC0 && Color.blue(pixel) < 0xC0;
    }
}
