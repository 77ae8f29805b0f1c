/*
 * Holds shared static drawing state for theme code: the current texture, graphics target, size,
 * palette, font, frame and grid position, layer, mode and scales. Subclasses in the package read
 * and write these fields directly between draw calls. resetState puts every field back to null or
 * zero, so no value from an earlier pass leaks into the next one.
 */
package theme;

import ui2.BitmapTexture;
import ui2.Font;
import ui2.GlGraphics;

public class ThemeState {
    protected static BitmapTexture currentLayout;
    protected static GlGraphics currentStyle;
    protected static int currentWidth;
    protected static int currentHeight;
    protected static int currentOffset;
    protected static int[] currentPalette;
    protected static int currentAlpha;
    protected static int currentFrame;
    protected static int currentRow;
    protected static int currentColumn;
    protected static int currentIndex;
    protected static int currentCount;
    protected static Font currentFont;
    protected static int currentLayer;
    protected static int currentMode;
    protected static float currentScale;
    protected static float currentAlphaScale;

    public static void resetState() {
        currentLayout = null;
        currentStyle = null;
        currentWidth = 0;
        currentHeight = 0;
        currentOffset = 0;
        currentPalette = null;
        currentAlpha = 0;
        currentFrame = 0;
        currentRow = 0;
        currentColumn = 0;
        currentIndex = 0;
        currentCount = 0;
        currentFont = null;
        currentLayer = 0;
        currentMode = 0;
        currentScale = 0.0f;
        currentAlphaScale = 0.0f;
    }
}
