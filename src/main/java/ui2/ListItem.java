/*
 * One drawable row of a list. draw paints an optional check box, radio circle or side marker, then
 * the wrapped text lines, an optional highlight frame and an optional icon, and returns the height
 * it used. It also records the row's absolute rectangle, using the graphics offset, so hitTest can
 * later match pointer coordinates against the last drawn position.
 */
package ui2;

public class ListItem {
    String label;
    String[] lines;
    BitmapTexture icon;
    Font font;
    boolean selected;
    boolean highlighted;
    int[] bounds;
    public int size;
    public int indent;

    public int draw(GlGraphics graphics, int x, int y, int width, int style) {
        graphics.setColor(-16777216);
        Font font = this.font != null ? this.font : Font.getDefault();
        int lineHeight = font.getHeight();
        // margin centres the box within a text line. A 20-pixel line with size 12 gives margin 4,
        // so the square is drawn at (4, y+4) and, when selected, filled at (6, y+6) with side
        // 12-(4-1)=9.
        int margin = (lineHeight - this.size) / 2;
        int boxSize = this.size;
        int textX;
        if (style == 2) {
            graphics.strokeRect(margin, y + margin, boxSize, boxSize);
            if (this.selected) {
                graphics.fillRect((margin >> 1) + margin, y + margin + (margin >> 1), boxSize - (margin - 1), boxSize - (margin - 1));
            }

            // The boxed styles place text at indent plus margin and ignore x; the other styles use
            // x.
            textX = this.indent + margin;
        } else if (style == 1) {
            graphics.drawArc(margin, y + margin, boxSize, boxSize, 0, 360);
            if (this.selected) {
                graphics.fillArc(margin + (margin >> 1), y + margin + (margin >> 1), boxSize - margin, boxSize - margin, 0, 360);
            }

            textX = this.indent + margin;
        } else {
            if (style == 3) {
                if (this.highlighted) {
                    graphics.setColor(-65536);
                }

                // Draws a right-aligned triangle marker, one column per step.
                for (int step = 0; step < this.size / 2; ++step) {
                    // Step s draws a rectangle 2s wide and size-2s tall at width minus indent.
                    // Size 12 gives six steps, running from 0x12 to 10x2.
                    int offset = margin + step + 1;
                    graphics.fillRect(width - this.indent, y + offset, step << 1, boxSize - (step << 1));
                }

                graphics.setColor(-16777216);
            }

            textX = x;
        }

        int currentY = y;
        if (this.label != null) {
            graphics.setTextState(font);
            // lines must be set whenever label is non-null. Each line moves y down by the font
            // height, and the extra pixel after the text separates it from the icon.
            String[] lines = this.lines;
            int count = lines.length;

            for (int lineIndex = 0; lineIndex < count; ++lineIndex) {
                String line = lines[lineIndex];
                graphics.drawText(line, textX, currentY, 20);
                currentY += lineHeight;
            }

            if (this.highlighted) {
                graphics.setColor(Widget.getPulseColor());
                graphics.strokeRect(0, y, width - 1, currentY - y);
            }

            currentY++;
        }

        if (this.icon != null) {
            graphics.drawImage(this.icon, textX, currentY, 20);
            currentY += this.icon.getHeight();
        }

        int itemHeight = currentY - y;
        // Bounds are stored as absolute corners. With offset (0,50), x 0, y 10, width 100 and
        // height 24, they become left 0, top 60, right 100 and bottom 84. The bounds array needs
        // four slots.
        this.setBounds(graphics.getOffsetX() + x, graphics.getOffsetY() + y, width, itemHeight);
        return itemHeight;
    }

    protected void setBounds(int left, int top, int width, int height) {
        this.bounds[0] = left;
        this.bounds[1] = top;
        this.bounds[2] = left + width;
        this.bounds[3] = top + height;
    }

    public boolean hitTest(int x, int y) {
        return this.containsPoint(x, y);
    }

    public boolean containsPoint(int x, int y) {
        // Edges count as inside, so a point exactly on the right or bottom edge still hits.
        return x >= this.bounds[0] && x <= this.bounds[2] && y >= this.bounds[1] && y <= this.bounds[3];
    }
}
