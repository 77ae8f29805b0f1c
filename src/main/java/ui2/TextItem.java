/*
 * A widget that paints its wrapped label text followed by a wrapped value string in one of three
 * styles. Style 0 is plain and not interactive, style 1 draws the value in colour 0xFF with font
 * style flag 4 added, and style 2 indents the value on a grey panel with a two-pixel bevelled
 * border. Both line arrays are wrapped on first paint and cached until invalidateLines clears
 * them. paint adds up the drawn height in ys, stores it in contentHeight, and outlines the item
 * with the pulse colour while selected.
 */
package ui2;

public class TextItem extends Widget {

    protected String value;

    protected String[] wrappedLines;

    protected int style = 0;

    public TextItem(String label, String value) {
        super(label);

        this.value = value;
    }

    @Override
    public void paint(GlGraphics g, int width, int height) {
        final int indent = 4;

        int ys = 0;
        int vx = 2;
        int vy = 2;
        // Usable text width after a 2 px margin on each side, e.g. width 100 gives 96.
        int vlines = width - 2 * 2;

        if (font == null) {
            font = Font.getDefault();
        }

        g.setTextState(font);
        g.setColor(0);

        final int lineHeight = font.getHeight();

        if (text != null) {
            // Cached label lines are reused until setText or invalidateLines clears them.
            if (this.lines == null) {
                this.lines = wrapText(text, font, vlines, true);
            }

            for (int i = 0; i < this.lines.length; i++) {
                // Each label line is clipped to one line height inside the margins.
                g.setClip(2, ys + 2, vlines, lineHeight);
                g.drawText(this.lines[i], 2, ys + 2, 20);
                ys += lineHeight;
            }
        }

        if (getValue() != null) {
            if (style == 1) {
                g.setColor(0xFF);

                // switch to the same font with style flag 4 set
                if ((font.getStyle() & 4) == 0) {
                    g.setTextState(Font.create(font.getFace(),
                                               font.getStyle() | 4,
                                               font.getSize()));
                }
            } else if (style == 2) {
                // Style 2 moves the value 4 px right and down and narrows it by 4 px.
                vx = indent;
                vy = indent;
                vlines -= indent;
            }

            if (wrappedLines == null) {
                wrappedLines = wrapText(value, font, vlines, true);
            }

            // E.g. vy 2, 30 px of label and three 10 px value lines give a clip height of 8 + 30 +
            // 30 = 68.
            g.setClip(0, 0, width, (vy << 2) + ys + wrappedLines.length * lineHeight);

            if (style == 2) {
                // background of the area in which the value is shown
                g.setColor(0x999999);
                g.fillRect(vx, vy + ys, vlines, wrappedLines.length * lineHeight);
                g.setColor(0);
            }

            for (int i = 0; i < wrappedLines.length; i++) {
                g.drawText(wrappedLines[i], vx, vy + ys, 20);
                ys += lineHeight;
            }

            // Leaves a 2 px gap below the value.
            ys += 2;
        }

        if (style == 2 && getValue() != null) {
            // draw a border
            ys--;
            // Top of the value block: ys has already moved past the value lines, so they are
            // subtracted back out.
            int yStart = ys - wrappedLines.length * lineHeight + vy;

            // Dark lines on the right and bottom and light lines on the left and top, each two
            // pixels thick, form the bevel.
            g.setColor(0x777777);
            g.drawLine(vx + vlines, yStart - 1, vx + vlines, vy + ys - 1);
            g.drawLine(vx + vlines + 1, yStart - 2, vx + vlines + 1, vy + ys);

            g.drawLine(vx - 1, vy + ys - 1, vx + vlines + 1, vy + ys - 1);
            g.drawLine(vx - 2, vy + ys, vx + vlines + 2, vy + ys);

            g.setColor(0xAAAAAA);
            g.drawLine(vx - 1, yStart - 1, vx - 1, vy + ys - 1);
            g.drawLine(vx - 2, yStart - 2, vx - 2, vy + ys);

            g.drawLine(vx - 1, yStart - 1, vx + vlines, yStart - 1);
            g.drawLine(vx - 2, yStart - 2, vx + vlines + 1, yStart - 2);

            // Room for the border below the value.
            ys += 6;
        }

        if (isSelected()) {
            g.setColor(getPulseColor());
            // Outline width spans the text column plus both side offsets.
            g.strokeRect(0, 0, (vx << 1) + vlines - 1, ys);
        }

        ys++;

        contentHeight = ys;
    }

    @Override
    public boolean isInteractive() {
        // Only styles 1 and 2 make the item interactive.
        return style != 0;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Needs the label lines already wrapped, since it reads the first one.
        return "[StringItem] label=" + this.lines[0] + " text=" + value;
    }

    @Override
    protected void invalidateLines(int width, int extraWidth) {
        // Value lines depend on width too, so they are cleared along with the label lines.
        super.invalidateLines(width, extraWidth);

        wrappedLines = null;
    }

}
