/*
 * Shared text helpers: computeTextSize turns size flags into a pixel size, computeTypefaceStyle
 * picks bold, italic or normal, and two checks reject invalid flag values.
 */
package ui3;

import android.graphics.Typeface;

final class TextStyles {
    final static float computeTextSize(final int sizeFlags, final boolean relativeSize, final float baseTextSize) {
        float targetTextSize;
        // Bit 0x4000 takes the size in pixels from the top 16 bits; for example, (24 << 16) |
        // 0x4000 gives 24.
        if ((sizeFlags & 0x4000) != 0) {
            targetTextSize = sizeFlags >>> 16;
        }
        else {
            // The lowest set size bit wins; with none set, the size is 1.5 times the base.
            if ((sizeFlags & 4) != 0)
                targetTextSize = 0.6f * baseTextSize;
            else if ((sizeFlags & 8) != 0)
                targetTextSize = 0.8f * baseTextSize;
            else if ((sizeFlags & 0x10) != 0)
                targetTextSize = baseTextSize;
            else if ((sizeFlags & 0x20) != 0)
                targetTextSize = 1.25f * baseTextSize;
            else
                targetTextSize = 1.5f * baseTextSize;
            // Bit 0x8000 scales the size by the top 16 bits as a percent: base 20 with bit 0x10
            // and 150 gives 30.
            if ((sizeFlags & 0x8000) != 0)
                targetTextSize = targetTextSize * (sizeFlags >>> 16) / 100.0f;
        }

        // absolute and percentage sizes are divided by the font scale unless relative
        if ((sizeFlags & 0xc000) != 0 && !relativeSize) {
            targetTextSize /= WindowManager.getFontScale();
        }

        return targetTextSize;
    }

    final static int computeTypefaceStyle(final int styleFlags) {
        // Bold wins when both bits are set.
        if ((styleFlags & 1) != 0)
            return Typeface.BOLD;
        else if ((styleFlags & 2) != 0)
            return Typeface.ITALIC;
        else
            return Typeface.NORMAL;
    }

    final static void checkSizeFlags(int sizeFlags) {
        if (sizeFlags != 0)
            if ((sizeFlags & 7) == 0)
                throw new IllegalArgumentException();
    }

    final static void checkAlignment(int alignment) {
        if (alignment != 4 && alignment != 8 && alignment != 16
                && alignment != 32 && alignment != 64)
            throw new IllegalArgumentException();
    }
}
