package ui2;

import java.nio.IntBuffer;

public class GlTexture {

    public int        width, height;

    public int textureId = -1;

    public boolean    needsUpload;

    /**
     * Set when the owning bitmap is collected; the next frame drops the texture from the list.
     */
    public boolean    releaseRequested;

    public boolean    ownsTexture, valid = true;

    public int[] pixels;

    public IntBuffer pixelBuffer;

    /**
     * Deletes the GL texture only when this object owns it and an id was assigned; -1 means none.
     */
    @Override
    protected void finalize() throws Throwable {
        if (ownsTexture && textureId != -1) {
            GlGraphics.gl.glDeleteTextures(1, new int[] { textureId }, 0);
        }

        super.finalize();
    }
}
