/*
 * Decodes an image from a stream, or from an app asset or raw resource, into an Android Bitmap,
 * then converts it for GL drawing. fromPath finds a stream and hands it to fromStream, which
 * decodes it and calls uploadTexture right away. When isKeyboardEnabled() returns true,
 * uploadTexture copies the pixels into a power-of-two GlTexture with red and blue swapped, wraps
 * it in a GlGraphics and adds it to the shared GlGraphics.textures list. finalize only flags that
 * texture for release.
 */
package ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.Vector;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;

public class BitmapTexture {

    public int        width,
                      height;

    public GlGraphics   texture;

    public Bitmap bitmap;

    /**
     * Returns null for a null stream; otherwise width and height are filled during the upload
     * step, before the object is returned.
     */
    public static BitmapTexture fromStream(InputStream inputStream) {
        BitmapTexture bmpTex = null;

        if (inputStream != null) {
            bmpTex = new BitmapTexture();

            bmpTex.bitmap = BitmapFactory.decodeStream(inputStream);

            bmpTex.uploadTexture();
        }

        return bmpTex;
    }

    public static BitmapTexture fromPath(String path) throws IOException {
        InputStream stream = null;
        try {
            String pathStr;

            // Asset names have no leading slash, so one is dropped, e.g. "/img/a.png" opens
            // "img/a.png"; the raw resource fallback still gets the original path.
            if (path.startsWith("/")) {
                pathStr = path.substring(1);
            } else {
                pathStr = path;
            }

            // Any failure here is swallowed, leaving stream null so the raw resource lookup runs.
            stream = AbstractMidlet.app.getAssets().open(pathStr);
        } catch (Exception e) {
        }

        // fall back to a raw resource when the asset is missing
        if (stream == null) {
            int id = AbstractMidlet.getResourceId(path);

            // getResourceId returning 0 means neither source matched, so the path fails with an
            // IOException.
            if (id == 0) {
                throw new IOException();
            } else {
                stream = AbstractMidlet.app.getResources().openRawResource(id);
            }
        }

        return fromStream(stream);
    }

    public void uploadTexture() {
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        if (xyzApplicationImpl.instance.isKeyboardEnabled()) {
            GlTexture tex = new GlTexture();

            int[] img = new int[width * height];
            // getPixels reads the bitmap, so it must run before the bitmap reference is dropped
            // below.
            getPixels(img, 0, width, 0, 0, width, height);

            // texture size is the next power of two, at least 2
            tex.width = 2;
            while (tex.width < width) tex.width <<= 1;

            tex.height = 2;
            while (tex.height < height) tex.height <<= 1;

            int i, i2;

            tex.pixels = new int[(tex.width * tex.height) << 2];
            tex.pixelBuffer = IntBuffer.wrap(tex.pixels);

            int color;

            // swap the red and blue channels
            for (int y = 0; y < height; y++) {
                // i2 is the row start in the texture, whose stride is tex.width; color is reused
                // as the row start in img, whose stride is the bitmap width.
                i2 = y*tex.width;
                color = y*width;

                for (int x = 0; x < width; x++) {
                    i = color + x;

                    // Alpha and green stay put, e.g. 0xFF112233 becomes 0xFF332211.
                    tex.pixels[i2 + x] = (img[i] & 0xFF00FF00) |
                                        ((img[i] & 0x00FF0000) >> 16) |
                                        ((img[i] & 0x000000FF) << 16);
                }
            }

            this.bitmap = null;		// release the Android bitmap

            // The GlGraphics takes the image size, not the padded texture size, so the padding is
            // never drawn.
            texture = new GlGraphics(width, height);
            texture.originX = 0;
            texture.originY = 0;
            texture.texture = tex;

            // The shared list is created on the first upload.
            if (GlGraphics.textures == null) {
                GlGraphics.textures = new Vector<GlTexture>();
            }

            GlGraphics.textures.addElement(tex);
        }
    }


    public void getPixels(int[] rgb, int offset, int scansize, int x, int y, int width, int height) {
        bitmap.getPixels(rgb, offset, scansize, x, y, width, height);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    protected void finalize() throws Throwable {
        // Only sets the flag; the texture stays in GlGraphics.textures until frame code acts on
        // releaseRequested.
        if (xyzApplicationImpl.instance.isKeyboardEnabled()) {
            // flag the GL texture
            if (texture.texture != null) {
                texture.texture.releaseRequested = true;
            }
        }

        super.finalize();
    }
}
