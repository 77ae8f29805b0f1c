/*
 * Holds a date and time as epoch milliseconds and shows it as the text of a native button. setText
 * parses a string against the input-mode pattern into timeMillis, and formatValue renders
 * timeMillis back through the same pattern; both use the three index-aligned token tables. A
 * changed time sets flag bit 1, which updateOtherFlags later consumes to refresh the button's
 * text, size, typeface and gravity. updateOriginAndSize measures the button when layout bits are
 * set. Both update methods use the button, which exists only after getOrCreateNative has run.
 */
package ui3;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Date;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * Component 'Date Field'.
 */
public class DateField
    extends TextFieldElement {

    /**
     * Pattern tokens, matched case-sensitively and whole. An index into this array also indexes
     * CALENDAR_FIELDS and TOKEN_OFFSETS, so the three arrays must keep the same length and order.
     */
    public static final String[] TOKENS = {"ss", "mm", "HH", "dd", "MM", "yyyy"};
    /**
     * java.util.Calendar field constants SECOND, MINUTE, HOUR_OF_DAY, DAY_OF_MONTH, MONTH and
     * YEAR, in token order.
     */
    public static final int[] CALENDAR_FIELDS = {13, 12, 11, 5, 2, 1};
    /**
     * Added when formatting and subtracted when parsing. Only MM has 1, because Calendar months
     * count from 0, so a stored month 2 is shown as 3.
     */
    public static final int[] TOKEN_OFFSETS = {0, 0, 0, 0, 1, 0};

    /**
     * The label is handed to setText and parsed as a date in the given mode, so the mode must be
     * set first; a null label gives the current time.
     */
    public  DateField(int id, String label, String mode) {
        super(id, null);
        setInputMode(mode);
        setText(label);
    }

    /**
     * Selected date as milliseconds since the epoch.
     */
    public long timeMillis;

    /**
     * Walks the input mode and gathers runs of ASCII letters. At each non-letter, or at the mode's
     * end, a known token is replaced by the calendar value plus its offset, left-padded with zeros
     * to the token's length. For mode HH:mm with hour 9 and minute 5 the result is 09:05. A letter
     * run not in TOKENS produces nothing, and values longer than the token are not cut.
     */
    public String formatValue() {
        Date date = new Date(timeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String resultText = "";
        String pattern = "";

        int i = 0;
        boolean separatorFound = false;
        while (i < inputMode.length()) {
            char c = inputMode.charAt(i);
            if (c >= 'A' && (c <= 'Z' || c >= 'a') && c <= 'z') {
                pattern += c;
                separatorFound = false;
            }
            else {
                separatorFound = true;
            }

            // Take care of the final token.
            if (i == inputMode.length() - 1) {
                separatorFound = true;
            }

            // Parse out pattern.
            if (separatorFound) {
                for (int j = 0; j < TOKENS.length; ++j) {
                    if (pattern.equals(TOKENS[j])) {
                        String tokenValue = String.valueOf(cal.get(CALENDAR_FIELDS[j]) + TOKEN_OFFSETS[j]);
                        while (tokenValue.length() < pattern.length()) {
                            tokenValue = "0" + tokenValue;
                        }
                        resultText = resultText + tokenValue;
                    }
                }
                pattern = "";

                // Add the separator.
                if (i != inputMode.length() - 1) {
                    resultText += c;
                }
            }

            ++i;
        }
        return resultText;
    }

    /**
     * Parse a date string according to the input mode and update the time point.
     *
     * @param text date string to set
     */
    @Override
    public void setText(String text) {
        // Kept so the method can decide at the end whether the display needs refreshing.
        long oldTime = timeMillis;
        if (text != null) {
            // Without a mode, the default is stored into the field itself, so it stays in effect
            // after this call.
            if (inputMode == null) {
                inputMode = "dd/MM/yyyy";
            }
            // The calendar starts at the current time, so fields absent from the mode, unmatched
            // tokens and values that fail to parse keep their current values, milliseconds
            // included.
            Calendar cal = Calendar.getInstance();

            String pattern = "";
            int lastTokenEnd = 0;
            int i = 0;
            boolean separatorFound = false;
            while (i < inputMode.length()) {
                char c = inputMode.charAt(i);
                // Unlike formatValue, digits also count as pattern characters here.
                if (c >= '0' && (c <= '9' || c >= 'A') && (c <= 'Z' || c >= 'a') && c <= 'z') {
                    pattern += c;
                    separatorFound = false;
                }
                else {
                    separatorFound = true;
                }

                // Take care of the final token.
                if (i == inputMode.length() - 1) {
                    separatorFound = true;
                }

                // Parse out pattern.
                if (separatorFound) {
                    String tokenValue;
                    if (i != inputMode.length() - 1) {
                        // The text is cut at the next occurrence of the same separator character
                        // found in the mode, searching from the end of the previous token; with no
                        // such character the rest of the text is taken. For mode HH:mm and text
                        // 9:05 the first token is 9 and lastTokenEnd becomes 2.
                        int j = text.indexOf(c, lastTokenEnd);
                        if (j < 0) {
                            j = text.length();
                        }
                        tokenValue = text.substring(lastTokenEnd, j);
                        // Clamped so substring never starts past the end of the text; once the
                        // text is used up, later tokens are empty strings and fail to parse.
                        lastTokenEnd = Math.min(j + 1, text.length());
                    }
                    else {
                        // At the mode's last character the whole remainder becomes the token, even
                        // if it still holds separators.
                        tokenValue = text.substring(lastTokenEnd);
                    }

                    for (int j = 0; j < TOKENS.length; ++j) {
                        if (pattern.equals(TOKENS[j])) {
                            try {
                                // A value that is not an integer is reported, and that field is
                                // left alone. Calendar is lenient by default, so an out-of-range
                                // value such as minute 75 rolls over into the next hour.
                                int v = Integer.parseInt(tokenValue);
                                cal.set(CALENDAR_FIELDS[j], v - TOKEN_OFFSETS[j]);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    pattern = "";
                }
                ++i;
            }
            timeMillis = cal.getTime().getTime();
        }
        else {
            // A null text sets the field to the current time.
            timeMillis = System.currentTimeMillis();
        }
        // Bit 1 triggers the button refresh in updateOtherFlags, and is set only when the time
        // actually changed.
        if (timeMillis != oldTime) {
            invalidate(1);
        }
    }


    /**
     * Set once in getOrCreateNative to 1.3 times the button's default text size, then passed to
     * TextStyles.computeTextSize.
     */
    private float textScale;

    /**
     * Apply pending text and style changes to the button.
     */
    @Override
    public void updateOtherFlags() {
        // Bit 1 is cleared first, so the text and style are applied once per change.
        if ((flags & 1) != 0) {
            flags &= ~1;
            button.setText(formatValue());
            button.setSingleLine();
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    TextStyles.computeTextSize(getFontSize(), this.isBold(), textScale));
            button.setTypeface(null, TextStyles.computeTypefaceStyle(getFontStyle()));

            int direction = WindowManager.getLayoutDirection();
            // 2 = right-to-left layout
            if (direction == 2) {
                button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            else {
                button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Update element location data on layout after widget layout.
     */
    @Override
    public void updateOriginAndSize() {

        // The top two flag bits request a measure pass and are cleared before measuring. If
        // layoutInParent returns false, the saved flags are restored so the next call repeats the
        // pass.
        if ((flags & 0xc0000000) != 0) {
            int updateFlags = flags;
            flags &= 0x3fffffff;
            button.setWidth(computeWidth());
            button.measure(computeWidth(), 10000);
            setHeight(button.getMeasuredHeight());
            if (!layoutInParent()) {
                flags = updateFlags;
            }
        }

    }

    /**
     * Null until getOrCreateNative runs; the update methods dereference it without a check.
     */
    protected Button button;


    /**
     * Creates the button once and makes it this element's view, attaching touch, click and focus
     * listeners; later calls return the same view.
     */
    @Override
    public View getOrCreateNative() {
        if (button == null) {
            button = new Button(AbstractMidlet.app);
            this.view = button;
            view.setOnTouchListener(new TouchHandler(this,AbstractMidlet.app));
            // Read before any setTextSize call, so it reflects the platform's default button text
            // size.
            this.textScale =  button.getTextSize() * 1.3f;
            Button but = button;
            button.setOnClickListener(new DateFieldClickListener(this, but, this));
            button.setOnFocusChangeListener(new FieldFocusListener(this, this));
        }
        return view;
    }
}
