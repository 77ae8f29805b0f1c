/*
 * Abstract base for drawable items. Each widget holds its text and cached wrapped lines, a hit
 * rectangle in bounds, a selected flag, a list of commands, and a command and listener fired on a
 * click inside bounds or on key code 8. The static wrapText is shared with lists and text items,
 * and the pulse colour is one cache shared by all widgets. setSelected adds or removes the
 * widget's commands on the parent screen. Subclasses supply paint and isInteractive.
 */
package ui2;

import java.util.ArrayList;

public abstract class Widget {

    /**
     * One grey shade shared by all widgets, refreshed by getPulseColor.
     */
    private static int cachedColor = 0;
    /**
     * Starting at -1 makes the first call compute a colour.
     */
    private static long lastColorTime = -1;

    protected String text;

    /**
     * -1 until a size is set; getHeight returns it as is.
     */
    protected int width = -1;
    protected int height = -1;
    protected int contentHeight;

    protected boolean focused = false;

    protected String[] lines;

    public boolean visible = false;

    private boolean selected = false;

    public boolean enabled = false;

    public boolean changed = false;

    /**
     * Commands handed to the parent screen when the widget is selected or deselected.
     */
    protected ArrayList items = new ArrayList();

    protected ItemData command;

    protected CommandListener listener;

    public TimedScreen screen;
    
    Font font = Font.getDefault();
    /**
     * Left, top, right and bottom edges, filled by setBounds.
     */
    int[] bounds = new int[4];

    protected Widget(String text) {
        setText(text);
    }

    protected Widget() {
    }

    protected void setBounds(int x, int y, int width, int height) {
        bounds[0] = x;
        bounds[1] = y;
        // Stores edges, not sizes, e.g. x 10 and width 30 give a right edge of 40.
        bounds[2] = x+width;
        bounds[3] = y+height;
    }
    
    protected abstract void paint(GlGraphics g, int width, int height);
    
    public void setText(String text) {
        this.text = text;
        // Nulling lines makes the next paint wrap the new text.
        lines = null;
    }


    /**
     * Greedy wrap: splits on newlines, grows each line word by word while substringWidth stays
     * under width, and returns null for null text. Each emitted line keeps its trailing space or
     * the newline added to its paragraph.
     */
    public static String[] wrapText(String s, Font f, int width) {
        if (s == null) {
            return null;
        }

        String[] paragraphs = s.split("\n");

        String[] lines = new String[1];
        int lc = 0;

        for (int i = 0; i < paragraphs.length; i++) {
            // The added newline ends the last word and gives an empty paragraph one character.
            s = paragraphs[i] + "\n";

            int ps = 0;
            int ws = 0;
            int pe;

            // each pass emits one line; stops once no progress is made
            for (int prev = -1; ws < s.length() && prev != ws; prev = ws, ws = pe) {
                int len = 0;
                pe = ws;

                // grow the line word by word while it fits
                while (pe < s.length()) {
                    if (f.substringWidth(s, ps, len) < width) {
                        pe = ps + len;
                        // E.g. s "ab cd\n" from ps 0: len becomes 3 for "ab ", then 6 for the
                        // rest; if the whole string is too wide, the line ends at pe 3 as "ab ".
                        len = s.indexOf(' ', pe + 1) - ps;
                        if (len < 0) {
                            len = s.length() - ps;
                        } else {
                            len++;
                        }
                        continue;
                    }

                    // the first word alone is too wide: break it by characters
                    if (ps == pe) {
                        // Ends at the longest prefix that fits; if not even one character fits, an
                        // empty line is emitted and the no-progress check ends the paragraph.
                        for (int c = 0; f.substringWidth(s, ps, c) < width; c++) {
                            pe = ps + c;
                        }
                    }
                    break;
                }

                // The array grows by one slot whenever it is full.
                if (lines.length == lc) {
                    String[] temp = new String[lines.length + 1];
                    for (int j = 0; j < lc; j++) {
                        temp[j] = lines[j];
                    }

                    lines = temp;
                }

                lines[lc++] = s.substring(ps, pe);

                ps = pe;
            }
        }

        return lines;
    }

    public static String[] wrapText(String text, Font f, int w, boolean fixMultilines) {
        String[] lines = wrapText(text, f, w);
        if (fixMultilines) {
            // Passes the lines through Font.stripNewlines, since the basic wrap keeps the newline
            // appended to each paragraph.
            lines = Font.stripNewlines(lines);
        }
        return lines;
    }

    public abstract boolean isInteractive();

    /**
     * The base class drops only the label lines; the arguments are not used here.
     */
    protected void invalidateLines(int width, int height) {
        lines = null;
    }

    public int getHeight() {
        return height;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public boolean contains(int x, int y) {
        // All four edges count as inside.
        return x >= bounds[0] && x <= bounds[2] &&
               y >= bounds[1] && y <= bounds[3];
    }

    public boolean handleClick(int x, int y, BaseScreen screen) {
        if (contains(x, y)) {
            // Any hit inside bounds returns true, even without a command.
            if (command != null && listener != null) {
                listener.onAction(command, this);
            }

            return true;
        }

        return false;
    }

    public boolean handleRelease(int x, int y, BaseScreen screen) {
        return false;
    }

    public boolean handlePress(int x, int y, BaseScreen screen) {
        return false;
    }

    public boolean handleDrag(int x, int y, BaseScreen screen) {
        // By default a drag is handled as a press.
        return handlePress(x, y, screen);
    }

    public boolean handleAction(BaseScreen screen) {
        return false;
    }

    public boolean handleKey(int c, int ci, BaseScreen screen) {
        // 8 is the same mapped fire code ItemList2 uses; the method still returns false so callers
        // keep handling the key.
        if (ci == 8 &&
            command != null && listener != null) {
            listener.onAction(command, this);
        }

        return false;
    }

    public static int getPulseColor() {
        long time = System.currentTimeMillis();

        // grey level pulsing up and down, refreshed at most every 50 ms
        if (time > lastColorTime + 50) {
            // time / 2 % 512 runs from 0 to 511, so c rises and falls between 0 and 256 over 1024
            // ms, e.g. 128 gives 0x808080.
            int c = Math.abs(((int)(time / 2 % 512)) - 256);

            cachedColor = (c << 16) | (c << 8) | c;
            lastColorTime = time;
        }

        return cachedColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value, int itemCount, BaseScreen parentScreen) {
        selected = value;

        // A null parent only updates the flag; otherwise commands are added on select and removed
        // on deselect.
        if (parentScreen != null) {
            if (selected) {
                parentScreen.addCommands(items);
            } else {
                parentScreen.removeCommands(items);
            }
        }
    }

    public boolean handleTouch(int x, int y, BaseScreen screen) {
        // A plain bounds check that fires no command, unlike handleClick.
        return contains(x, y);
    }

    public Widget getLayout() {
        return null;
    }
}
