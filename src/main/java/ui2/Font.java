/*
 * Wraps an Android Typeface and Paint built from packed face, style and size codes, and measures
 * text with that Paint. create maps face 32 and 64 to monospace and sans-serif, style bits 1 and 2
 * to bold and italic, and size 8, 0 and anything else to 16, 24 and 32 px text. The packed code
 * kept in style is read back by the bit-mask getters. getDefault caches one default font.
 */
package ui2;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class Font
{
    public static Font defaultFont = null;

    public byte style;
    public Typeface typeface;
    public Paint paint;
    private int height = 0;

    public static Font getDefault()
    {
        if (defaultFont == null)
            defaultFont = create(0, 0, 0);
        return defaultFont;
    }

    public static Font create(int face, int style, int size)
    {
        Font font = new Font();
        // Face, style and size are ORed into one byte, so the getters' masks rely on their bits
        // not overlapping.
        font.style = (byte)(face | style | size);

        Typeface tface = Typeface.DEFAULT;
        switch(face)
        {
        case 0:
            tface = Typeface.DEFAULT; break;
        case 32:
            tface = Typeface.MONOSPACE; break;
        case 64:
            tface = Typeface.SANS_SERIF; break;
        }
        
        int defaultSyle = Typeface.NORMAL;

        if ((style & 1) != 0)
        {
            // The default family has a dedicated bold typeface, which is used before the bold flag
            // is applied.
            if (tface == Typeface.DEFAULT)
                tface = Typeface.DEFAULT_BOLD;
            defaultSyle |= Typeface.BOLD;
        }
        if ((style & 2) != 0)
            defaultSyle |= Typeface.ITALIC;
        tface =  Typeface.create(tface, defaultSyle);
        
        font.typeface = tface;
           
        font.paint = new Paint();
        font.paint.setTypeface(font.typeface);

        int fsize = 32;
        if (size == 8)
            fsize = 16;
        else if (size == 0)
            fsize = 24;                   
        font.paint.setTextSize(fsize);
       
        font.paint.setAntiAlias(true);
        font.paint.setUnderlineText(font.isUnderlined());
        
        // The line height is the text size plus twice the descent, which leaves room below and
        // above the glyphs.
        font.height = (int)(font.paint.getTextSize() + 2 * font.paint.descent());
        return font;
    }
    
    public final int getFace()
    {
        return style & 0x60;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getSize()
    {
        return style & 0x18;
    }

    public final int getStyle()
    {
        return style & 0x07;
    }

    /**
     * Null is returned as given; otherwise the array is changed in place and returned.
     */
    public static String[] stripNewlines(String strings[])
    {
        if (strings == null)
        {
            strings = null;
        }
        else
        {
            for (int i = 0; i < strings.length; i++)
                strings[i] = stripNewline(strings[i]);
        }
        return strings;
    }
    
    public static String stripNewline(String string)
    {
        if (string == null)
            string = null;
        else if (string.lastIndexOf('\n') != -1)
            string = string.replace("\n", "");
        return string;
    }
    
    public final boolean isUnderlined()
    {
        return (style & 0x04) != 0;
    }

    /**
     * Width of a typical character, measured on "x".
     */
    public final int getAverageWidth()
    {
        return stringWidth("x");
    }

    public final int stringWidth(String s)
    {
        return (int)paint.measureText(s);
    }

    /**
     * Measures length characters starting at beginIndex.
     */
    public final int substringWidth(String s, int beginIndex, int length)
    {
        return stringWidth(s.substring(beginIndex, beginIndex + length));
    }

}
