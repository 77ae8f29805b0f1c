/*
 * Shows a string in a TextView with alignment, size, font style, color and line limits, and can
 * turn http and https URLs into clickable links. The setters validate, store and raise flags. Bit
 * 1 makes updateOtherFlags push the style to the view, bit 2 makes it replace the text, and the
 * layout bits make updateOriginAndSize measure the view and store its height. The view is created
 * lazily by getOrCreateNative, which also records the line height used when sizing text.
 */
package ui3;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import obverix.microedition.midlet.AbstractMidlet;

public class TextElement extends LeafDisplayObject {
    public String text;
    public int alignment;
    public int minLines;
    public int maxLines;
    public int textColor;

    protected int linkify;

    private TextView textView;
    private float lineHeight;
    private int textSize;
    private int fontStyle;
    private boolean bold;

    public TextElement(int kind, String text) {
        super(kind);
        setText(text);
        // Right alignment is the default when the layout direction is 2, otherwise left; the
        // starting color goes through setTextColor's mapping.
        setAlignment(WindowManager.getLayoutDirection() != 2 ? 0 : 2);
        setMaxLines(Integer.MAX_VALUE);
        setTextColor(0xffff00fe);
        setTextSize(16);
        setFontStyle(0);
        setLinkify(0);
    }

    /**
     * Raises a layout bit as well as bit 1, since a new size changes both measurement and style.
     */
    private void updateTextSize(int value) {
        if (value != textSize) {
            textSize = value;
            invalidate(0x40000001);
        }
    }

    public int getTextColor() { return textColor; }

    public void setText(String text) {
        // Null is rejected, and equal text raises no flags.
        if (text == null) {
            throw new NullPointerException();
        }
        if (!text.equals(this.text)) {
            this.text = text;
            // Bit 2 is included so updateOtherFlags replaces the view's text.
            invalidate(0x40000003);
        }
    }

    public void setAlignment(int value) {
        if (value != 0 &&
                value != 1 &&
                value != 2) {
            throw new IllegalArgumentException();
        }
        if (value != alignment) {
            alignment = value;
            invalidate(1);
        }
    }

    @Override
    public void updateOtherFlags() {
        if ((flags & 1) != 0) {
            flags &= ~1;

            textView.setGravity(alignment == 0 ? Gravity.LEFT :
                    (alignment == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextStyles.computeTextSize(textSize, bold, lineHeight));
            textView.setTypeface(null, TextStyles.computeTypefaceStyle(fontStyle));
            textView.setTextColor(textColor);
            // Linkify
            if (linkify == 1) {
                textView.setClickable(true);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                String[] protocols = { "http://", "https://" };
                String right = "";
                String remaining = text;

                while (remaining.length() != 0) {
                    int n = remaining.length();
                    int index = n;

                    for (int i = 0; i < protocols.length; ++i) {
                        int pos = remaining.indexOf(protocols[i]);
                        if (pos != -1 && pos < index) index = pos;
                    }
                    if (index != n) {
                        int end = index;
                        while (end < n && remaining.charAt(end) > ' ') ++end;

                        String url = remaining.substring(index, end);
                        right = right + TextUtils.htmlEncode(remaining.substring(0, index)) + "<a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(url) + "</a>";
                        if (end != n) {
                            remaining = remaining.substring(end);
                        } else remaining = "";
                    } else {
                        right += TextUtils.htmlEncode(remaining);
                        remaining = "";
                    }
                }
                // The view's text is replaced only while bit 2 is set.
                if ((flags & 2) != 0) {
                    textView.setText(Html.fromHtml(right));
                }
            } else {
                textView.setClickable(false);
                if ((flags & 2) != 0) {
                    flags &= ~2;
                    textView.setText(text);
                }
            }
        }
    }

    public void setMaxLines(int value) {
        // Rejects zero, negative values and values below minLines.
        if (value <= 0 || value < minLines) {
            throw new IllegalArgumentException();
        }
        if (value != maxLines) {
            maxLines = value;
            invalidate(0x40000001);
        }
    }

    @Override
    public void updateOriginAndSize() {
        int saved;

        if ((flags & 0xc0000000) != 0) {
            saved = flags;
            flags &= 0x3fffffff;

            textView.setWidth(computeWidth());
            textView.setMinLines(minLines <= 0 ? 0 : minLines);
            textView.setMaxLines(maxLines <= 0 ? 9999 : maxLines);
            textView.measure(computeWidth(), 10000);
            setHeight(textView.getMeasuredHeight());
            if (!layoutInParent()) {
                flags = saved;
            }
        }
    }

    public void setTextColor(int value) {
        // Three values map to fixed colors: 0xffff00fe and 0xffff00fd to opaque white, and
        // 0xffff00fc to 0xffcccccc. Any other value is stored as given.
        if (value != textColor) {
            if (value == 0xffff00fe) textColor = 0xffffffff;
            else if (value == 0xffff00fd) textColor = 0xffffffff;
            else if (value == 0xffff00fc) textColor = 0xffcccccc;
            else textColor = value;
            invalidate(1);
        }
    }

    public void setTextSize(int value) {
        // TextStyles.checkAlignment validates the size before it is stored.
        TextStyles.checkAlignment(value);
        updateTextSize(value);
    }

    @Override
    public View getOrCreateNative() {
        if (textView == null) {
            textView = new TextView(AbstractMidlet.app);
            // lineHeight is the view's default text size times 1.3, so 20 px gives 26; it is
            // passed to TextStyles.computeTextSize.
            lineHeight = textView.getTextSize() * 1.3f;
            view = textView;
            // Touches go to a TouchHandler bound to this element.
            view.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));
        }
        return textView;
    }

    public void setFontStyle(int value) {
        // TextStyles.checkSizeFlags validates the style first.
        TextStyles.checkSizeFlags(value);
        if (value != fontStyle) {
            fontStyle = value;
            invalidate(0x40000001);
        }
    }

    public void setLinkify(int value) {
        // Only 0 and 1 are accepted; 1 turns links on.
        if (value != 0 && value != 1) {
            throw new IllegalArgumentException();
        }
        if (value != linkify) {
            linkify = value;
            invalidate(1);
        }
    }
}
