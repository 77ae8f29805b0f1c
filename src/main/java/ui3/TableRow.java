/*
 * Lays out one table row as a plain View hung on the table's view, tracking the vertical position
 * and extent that the cells need. layout stacks the row below its previous sibling, and visit
 * takes the tallest per-row share of its cells. updateOriginAndSize then fixes the extent from an
 * explicit height or from that maximum. The cells themselves are placed by the table, which reads
 * each row's marginTop and height. A layout change on a row marks the cells of that row and of
 * every later row, since their positions depend on it.
 */
package ui3;

import android.view.View;
import android.view.ViewGroup;

import obverix.microedition.midlet.AbstractMidlet;

public class TableRow extends LeafDisplayObject implements Visitor {
    protected int backgroundColor;
    private View rowView;
    private int maxCellHeight;
    private boolean dirty;


    public TableRow(int kind) {
        super(kind);
        dirty = false;
    }

    /**
     * Sets bit 0x80000000 directly on each cell, so no WindowManager flag is raised and nothing
     * cascades.
     */
    private static void markCellsDirty(ViewNode row) {
        ViewNode cell = row.firstChild;
        while (cell != null) {
            if (cell instanceof TableCell) {
                ((NativeDisplayObject)cell).flags |= 0x80000000;
            }
            cell = cell.nextSibling;
        }
    }

    public void setBackgroundColor(int value) {
        if (value != backgroundColor) {
            if (value == 0xfffe00ff) backgroundColor = 0;
            else backgroundColor = value;
            invalidate(1);
        }
    }

    @Override
    public void layout(RenderState state) {
        attachNative(true);
        measureFromParent(state.current.getMeasuredHeight());
        // marginTop is computed only while marginTopOverride holds -65535. It is the previous
        // row's marginTop plus that row's extent plus the table spacing, or 0 for the first row; a
        // previous row at 0 with extent 20 and spacing 2 puts this row at 22.
        if (marginTopOverride == -65535) {
            int h;

            if (prevSibling instanceof TableRow) {
                h = ((TableRow)prevSibling).width;
                marginTop = ((TableRow)prevSibling).marginTop + h;
                marginTop += state.screen.getSpacing();
            } else {
                marginTop = 0;
            }
            positionValid = true;
        }
        removeNativeChildren(state);
        maxCellHeight = 0;
        layoutChildren(state, this);
        // Cell padding on both sides is added after the children, so 30 with cellPadding 1 gives
        // 32.
        maxCellHeight += state.screen.getCellPadding() << 1;
        updateOtherFlags();
        updateOriginAndSize();
    }

    @Override
    public void visit(RenderState state, NativeDisplayObject child) {
        if (child instanceof TableCell) {
            TableCell cell = (TableCell) child;
            // A spanning cell contributes its height divided by rowSpan, so 60 over 2 rows gives
            // 30; integer division drops any remainder.
            int h = cell.getHeight() / cell.getRowSpan();
            if (maxCellHeight < h) maxCellHeight = h;
        }
    }

    /**
     * Sets an explicit row height; 0 or -65535 goes back to the tallest cell.
     */
    public void setRowHeight(int rowHeight) {
        if (rowHeight != height) {
            height = rowHeight;
            invalidate(0x40000000);
        }
    }

    @Override
    public boolean addChildAt(int index, ViewNode child) {
        if (!(child instanceof TableCell)) {
            WindowManager.log("nUITablerowElement.insertAt - trying to add an incompatible child type", 1);
            return false;
        }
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
                rowView.setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void updateOriginAndSize() {
        int saved;

        if ((flags & 0xc0000000) != 0) {
            saved = flags;
            flags &= 0x3fffffff;

            if (height != 0 && height != -65535) {
                width = height;
            } else {
                width = maxCellHeight;
            }
            sizeValid = true;
            if (!layoutInParent()) {
                flags = saved;
            }
        }
    }

    @Override
    public View getOrCreateNative() {
        if (rowView == null) {
            rowView = new View(AbstractMidlet.app);
            DebugLabel.setDebugName(rowView, "Table Row");
            view = rowView;
        }
        return rowView;
    }

    @Override
    public ViewGroup getNativeParent() { return (ViewGroup) ((TableElement) parent).view; }

    /**
     * Rows start at the table's left edge and have no padding or bottom margin.
     */
    @Override
    public int getMarginLeft() { return 0; }

    @Override
    public int getHeight() { return (height != 0 && height != -65535) ? height : width; }

    @Override
    public int getPadding() { return 0; }

    @Override
    public int getMarginBottom() { return 0; }

    @Override
    public int getContentWidth() { return computeWidth(); }

    @Override
    public int getContentHeight() { return getHeight(); }

    @Override
    protected void invalidate(int flag) {
        if ((flags & flag) != flag) {
            WindowManager.addFlags(flag);
            flags |= flag;

            // Layout changes also mark the cells of this row and all following rows
            if ((flag & 0xc0000000) != 0) {
                ViewNode rows;
                markCellsDirty(this);
                rows = nextSibling;
                while (rows != null) {
                    if (rows instanceof TableRow) {
                        ((NativeDisplayObject) rows).flags |= 0x80000000;
                        markCellsDirty(rows);
                    }
                    rows = rows.nextSibling;
                }
                // The table is flagged with 0x40000000 so it lays out its rows again.
                if (parent instanceof NativeDisplayObject) {
                    ((NativeDisplayObject)parent).invalidate(0x40000000);
                }
            }
        }
    }
}
