/*
 * Places one table cell as a GridOverlayView whose position and size come from the enclosing table
 * and rows rather than from its own children. layout registers the cell in the current render
 * frame's items, measures its width from the spanned columns and collects its content extent
 * through visit. TableElement.layout later calls updateOriginAndSize on each registered cell,
 * which runs layoutInParent once the rows are final. There the left edge comes from the table's
 * column offsets and the height from the rows spanned, and a border stroke plus padding for
 * vertical alignment are applied. The span and alignment setters validate their input and raise
 * layout flags.
 */
package ui3;

import android.view.View;
import android.view.ViewGroup;

import obverix.microedition.midlet.AbstractMidlet;

public class TableCell extends LeafDisplayObject implements Visitor {
    /**
     * Columns and rows covered by the cell; the setters keep both at 1 or more.
     */
    protected int columnSpan;
    protected int rowSpan;
    protected int alignment;
    protected int horizontalAlign;
    /**
     * Applied by updateOtherFlags only when its alpha byte is nonzero.
     */
    protected int backgroundColor;

    private GridOverlayView gridView;

    /**
     * Padding is the screen width shifted right by 7 and marginBottom the screen height shifted
     * right by 8, so 480 gives 3 and 800 gives 3. layout adds marginBottom twice to the content
     * extent.
     */
    public TableCell(int kind) {
        super(kind);
        setColumnSpan(1);
        setRowSpan(1);
        setAlignment(0);
        setPadding(WindowManager.getScreenWidth() >> 7);
        setMarginBottom(WindowManager.getScreenHeight() >> 8);
    }

    @Override
    protected boolean layoutInParent() {
        boolean handled = false;
        if (!(parent instanceof TableRow)) {
            handled = super.layoutInParent();
        } else if (view != null) {
            ViewGroup.MarginLayoutParams lp;
            TableElement table;

            int columnsWidth = computeWidth();
            int height = getLeadingOffset();
            int adjustedWidth;
            TableRow row = (TableRow) parent;

            int left = getMarginLeft();
            // The cell's marginTop is the frame screen's cellPadding, set in layout; the row's
            // marginTop is the row position accumulated by TableRow.layout.
            int top = getMarginTop() + row.getMarginTop();

            if (row.parent instanceof TableElement) {
                table = (TableElement) row.parent;
                left += table.getPadding();
                top += table.getMarginBottom();
                GridOverlayView gv = (GridOverlayView) view;
                // The stroke is the table's cellPadding, or 0 for a cell with no children. The view
                // grows by the stroke on every side and shifts up and left by it, so the content
                // keeps its place. For example, width 50 with stroke 2 becomes 54 at left - 2.
                gv.strokeWidth = firstChild == null ? 0 : table.getCellPadding();
                gv.strokeColor = table.getBorderColor();
                adjustedWidth = gv.strokeWidth;
            } else {
                // Without a table there is no stroke, and the view gets exactly the cell's size.
                adjustedWidth = 0;
            }

            if (view.getParent() instanceof ContentView) {
                lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.width = columnsWidth + (adjustedWidth << 1);
                lp.height = height + (adjustedWidth << 1);
                lp.setMargins(left + (0 - adjustedWidth), top + (0 - adjustedWidth), 0, 0);

                int offset = 0;
                // this.width holds the content extent from layout. Alignment 1 centers it in the
                // spanned height and 2 pushes it to the bottom; height 50 with content 30 gives
                // offset 10 centered or 20 at the bottom.
                if (alignment != 0) {
                    if (alignment == 1) {
                        offset = (height - this.width) >> 1;
                    } else {
                        offset = height - this.width;
                    }
                }

                // The stroke pads every side so the children stay inside the border, and the top
                // also takes the alignment offset.
                view.setPadding(adjustedWidth, adjustedWidth + offset, adjustedWidth, adjustedWidth);
                view.forceLayout();
                handled = true;
            }
        }
        return handled;
    }

    public int getRowSpan() { return rowSpan; }

    /**
     * Sums the column spans of the TableCell siblings before this one, giving the index of this
     * cell's first column; other sibling types add 0. For example, earlier cells spanning 2 and 1
     * give 3.
     */
    protected int countPreviousCells() {
        int total = 0;
        if (parent != null) {
            ViewNode cell = parent.firstChild;
            while (cell != null && cell != this) {
                total += cell instanceof TableCell ? ((TableCell)cell).getColumnSpan() : 0;
                cell = cell.nextSibling;
            }
        }
        return total;
    }

    // Height covered by the rows this cell spans, including the spacing between them
    protected int getLeadingOffset() {
        // Outside a row the cell's own extent is returned unchanged.
        int padding = getHeight();

        if (parent instanceof TableRow) {
            TableRow row = (TableRow)parent;
            TableElement table = row.parent instanceof TableElement ? (TableElement)row.parent : null;
            int remaining = rowSpan;
            ViewNode r = row;

            padding = 0;
            if (table != null) {
                // Starts at minus twice cellPadding. Rows are counted only while later siblings
                // exist, so a rowSpan past the last row covers only the remaining rows. For
                // example, rows of 20 and 30 with borderWidth 2 and cellPadding 1 give -2 + 20 + 2 +
                // 30 = 50.
                padding -= table.cellPadding << 1;
            }
            while (r != null && remaining != 0) {
                if (r instanceof TableRow) {
                    padding += ((TableRow)r).getContentHeight();
                    remaining--;
                    if (remaining != 0 && table != null) {
                        padding += table.borderWidth;
                    }
                }
                r = r.nextSibling;
            }
        }
        return padding;
    }

    public int getColumnSpan() { return columnSpan; }

    /**
     * Rejects values below 1; an unchanged value raises no flag.
     */
    public void setColumnSpan(int value) {
        if (value < 1) {
            throw new IllegalArgumentException();
        }
        if (value != columnSpan) {
            columnSpan = value;
            invalidate(0x40000000);
        }
    }

    /**
     * Order matters here. The cell joins the frame's items so the table can place it once all rows
     * exist, and it is measured before its children so they see its width. width is reset, raised
     * by visit to the lowest child bottom, then given marginBottom on both sides; child bottoms 20
     * and 35 with marginBottom 3 give 41.
     */
    @Override
    public void layout(RenderState state) {
        state.frame.items.add(this);
        attachNative(false);
        measureFromParent(state.current.getMeasuredHeight());
        this.marginTop = state.screen.getCellPadding();
        positionValid = true;
        removeNativeChildren(state);
        width = 0;
        layoutChildren(state, this);
        width += getMarginBottom() << 1;
        sizeValid = true;
        updateOtherFlags();
    }

    @Override
    public void visit(RenderState state, NativeDisplayObject child) {
        // A child's bottom is its width field plus its marginTop, the same field getHeight
        // returns.
        int h = child.width + child.marginTop;

        if (width < h) width = h;
    }

    @Override
    public boolean addChildAt(int index, ViewNode child) {
        return insertChildAt(index, child);
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void updateOtherFlags() {
        if ((flags & 1) != 0) {
            flags &= ~1;

            if ((backgroundColor & 0xff000000) != 0) {
                gridView.setBackgroundColor(backgroundColor);
            }
        }
    }

    public void setRowSpan(int value) {
        if (value < 1) {
            throw new IllegalArgumentException();
        }
        if (value != rowSpan) {
            rowSpan = value;
            invalidate(0x40000000);
        }
    }

    @Override
    public void updateOriginAndSize() {
        int saved;

        if ((flags & 0xc0000000) != 0) {
            saved = flags;
            flags &= 0x3fffffff;

            if (!layoutInParent()) {
                flags = saved;
            }
        }
    }

    /**
     * Horizontal alignment of the content: 0 left, 1 centered, 2 right. The children fill the
     * cell's width, so it is kept for them rather than applied to the cell's view.
     */
    public void setHorizontalAlign(int value) {
        horizontalAlign = value;
    }

    // Vertical alignment of the content: 0 top, 1 centered, 2 bottom
    public void setAlignment(int value) {
        if (value != 0 &&
                value != 1 &&
                value != 2) {
            throw new IllegalArgumentException();
        }
        if (value != alignment) {
            alignment = value;
            // Integer.MIN_VALUE is bit 0x80000000, one of the two layout bits updateOriginAndSize
            // checks.
            invalidate(Integer.MIN_VALUE);
        }
    }

    @Override
    public View getOrCreateNative() {
        if (gridView == null) {
            gridView = new GridOverlayView(AbstractMidlet.app);
            DebugLabel.setDebugName(gridView, "Table Cell");
            view = gridView;
        }
        return gridView;
    }

    @Override
    public int getMarginLeft() {
        int offset = 0;
        int offsetX = 0;

        if (parent instanceof TableRow) {
            TableRow row = (TableRow)parent;
            if (row.parent instanceof TableElement) {
                boolean rtl = false;
                TableElement table = (TableElement)row.parent;
                offset = countPreviousCells();
                if (!table.isRightToLeft() && WindowManager.getLayoutDirection() == 2) rtl = true;
                if (rtl) {
                    offsetX = (offset + (columnSpan - 1));
                } else {
                    offsetX = offset;
                }
                offsetX = table.setAlignment(offsetX);
            }
        }
        return offsetX;
    }

    @Override
    public int getMarginTop() { return marginTop; }

    @Override
    public int computeWidth() {
        int total = 0;

        if (getMeasuredWidth() != 0) {
            total = getMeasuredWidth();
        } else {
            TableRow row = (TableRow) parent;
            if (row != null) {
                TableElement table = (TableElement) row.parent;
                if (table != null) {
                    int offset = 0;
                    int offsetX = countPreviousCells();

                    for (offset = 0; offset < columnSpan; offset++) {
                        total += table.setWidthMode(offsetX + offset);
                        if (offset != 0) {
                            // Inner gaps of the span count as cell width. For example, columns of
                            // 22 and 45 with spacing 2 and cellPadding 1 give 22 + 45 + 2 + 2 = 71.
                            total += table.getSpacing() + (table.getCellPadding() << 1);
                        }
                    }
                }
            }
        }

        return total;
    }

    @Override
    public int getHeight() {
        return width;
    }

    @Override
    protected void measureFromParent(int forWidth) {
        setMeasuredWidth(0);

        setMeasuredWidth(computeWidth());
        setMeasuredHeight(this.maxWidth == -65535 ? getMeasuredWidth() - (getPadding() << 1) : this.maxWidth);
    }
}
