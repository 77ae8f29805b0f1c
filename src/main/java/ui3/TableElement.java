/*
 * Lays out a table whose columns share the content width by integer weights and whose only
 * children are TableRows. Prefix sums of the weights give each column's x offset through
 * setAlignment and its width through setWidthMode, which TableCell uses to place itself. layout
 * pushes a render frame and lays out the rows while visit sums their heights. It then attaches and
 * places every cell the rows registered in that frame before popping it. cellPadding, spacing,
 * borderWidth and borderColor feed both the row and the cell calculations.
 */
package ui3;

import android.view.View;

import java.util.List;

import obverix.microedition.midlet.AbstractMidlet;

public class TableElement extends LeafDisplayObject implements Visitor {
    protected int[] columnWeights;
    protected int[] cumulativeWeights;
    protected boolean rightToLeft;
    protected int cellPadding;
    protected int borderColor;
    protected int spacing;
    protected int borderWidth;
    protected int backgroundColor;

    private ContentView contentView;

    /**
     * cumulativeWeights[i] is the weight of all columns before i, so weights {1,2,1} give
     * {0,1,3,4} and a total of 4. The style setters called here store their defaults without
     * raising flags.
     */
    public TableElement(int kind, int[] columnWeights) {
        super(kind);
        this.columnWeights = columnWeights;
        cumulativeWeights = new int[columnWeights.length + 1];
        for (int i = 0; i < columnWeights.length; ++i) {
            cumulativeWeights[i + 1] = cumulativeWeights[i] + columnWeights[i];
        }
        setRightToLeft(false);
        setCellPadding(0);
        setBorderColor(0xff888888);
        setSpacing(0x0);
        setBorderWidth(0);
    }

    public int getTotalWeight() {
        return cumulativeWeights[columnWeights.length];
    }

    public boolean isRightToLeft() { return rightToLeft; }

    public int getCellPadding() { return cellPadding; }

    public int getBorderColor() { return borderColor; }

    public int getSpacing() { return spacing; }

    public int getBorderWidth() { return borderWidth; }

    public int getBackgroundColor() { return backgroundColor; }

    /**
     * Stores backgroundColor. 0xfffe00ff becomes 0, which has a zero alpha byte, so
     * updateOtherFlags leaves the view background untouched.
     */
    public void setBackgroundColor(int value) {
        if (value != backgroundColor) {
            if (value == 0xfffe00ff) backgroundColor = 0;
            else backgroundColor = value;
            invalidate(1);
        }
    }

    @Override
    public void layout(RenderState state) {
        // The frame pushed here collects the cells that the rows register, and it is popped at the
        // end of layout.
        state.pushFrame(this);
        if (view == null) attachNative(true);
        initMetrics(state);
        removeNativeChildren(state);
        width = 0;
        layoutChildren(state, this);
        // width is the sum of each row plus borderWidth. One border is removed after the last row
        // and marginBottom is added on both sides; rows 20 and 30 with border 2 and marginBottom 3
        // give 22 + 32 - 2 + 6 = 58.
        width -= getBorderWidth();
        width += getMarginBottom() << 1;
        sizeValid = true;
        // Cells are placed only after all rows are laid out, because a cell's height reads the
        // heights of the rows it spans, including later ones. A cell view not yet attached is
        // first added to the table's native parent.
        for (TableCell cell : (List<TableCell>) state.frame.items) {
            if (cell.view.getParent() == null) {
                getNativeParent().addView(cell.view);
            }
            cell.updateOriginAndSize();
        }
        updateOtherFlags();
        updateOriginAndSize();
        state.popFrame();
    }

    @Override
    public void visit(RenderState state, NativeDisplayObject child) {
        width += child.width + getBorderWidth();
    }

    public void setRightToLeft(boolean rightToLeft) { this.rightToLeft = rightToLeft; }

    /**
     * Selects an entry of the table by giving it the focus.
     */
    public void select(NativeDisplayObject entry) {
        setFocusedChild(entry);
    }

    @Override
    public boolean addChildAt(int index, ViewNode child) {
        if (!(child instanceof TableRow)) {
            WindowManager.log("nUITableElement.insertAt - trying to add an incompatible child type", 1);
            return false;
        }
        return insertChildAt(index, child);
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    // Returns the x offset of a column, mirrored when the layout runs right to left
    protected int setAlignment(int index) {
        int alignment = 0;
        int availableWidth;

        // Indexes outside the columns give 0.
        if(index >= 0 && index < columnWeights.length) {
            // Content width minus the spacing between columns and a cellPadding on each side of every
            // column. For example, 100 - 2*2 - 6*1 = 90 for 3 columns with spacing 2 and cellPadding
            // 1.
            availableWidth = getContentWidth() - ((columnWeights.length - 1) * spacing) - (columnWeights.length << 1) * cellPadding;
            // Offsets are mirrored when the table is not marked rightToLeft but the layout
            // direction is 2.
            if (!isRightToLeft() && WindowManager.getLayoutDirection() == 2) alignment = 1;
            if (alignment != 0) {
                // In mirrored mode the columns are counted from the right end. With weights
                // {1,2,1}, availableWidth 90, spacing 2 and cellPadding 1, index 0 gives 2*2 +
                // 90*3/4 + 5*1 = 76.
                alignment = ((columnWeights.length - (1 + index)) * spacing) + ((availableWidth * (cumulativeWeights[columnWeights.length] - cumulativeWeights[(1 + index)])) / getTotalWeight()) + (((columnWeights.length - (1 + index) << 1) + 1) * cellPadding);
            } else {
                // Each earlier column adds its spacing and two cellPaddings, plus one cellPadding
                // for this column. In the same example, index 1 gives 2 + 22 + 3 = 27.
                alignment = ((index * spacing) + ((availableWidth * cumulativeWeights[index]) / getTotalWeight())) + (((index << 1) + 1) * cellPadding);
            }
        }
        return alignment;
    }

    @Override
    public void updateOtherFlags() {
        if ((flags & 1) != 0) {
            flags &= ~1;

            if ((backgroundColor & 0xff000000) != 0) {
                contentView.setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void removeNativeChildren(RenderState state) {
        // Runs only while flag 0x10000000 is set. Cell views hang directly on contentView, so a removed
        // row's cells are also taken off contentView.
        if ((flags & 0x10000000) != 0) {
            while (!childStack.empty()) {
                NativeDisplayObject child = (NativeDisplayObject) childStack.pop();
                if (child.view != null) contentView.removeView(child.view);
                if (child instanceof TableRow) {
                    ViewNode cell = child.firstChild;
                    while (cell != null) {
                        if (cell instanceof NativeDisplayObject) {
                            NativeDisplayObject nd = (NativeDisplayObject)cell;
                            if (nd.view != null) contentView.removeView(nd.view);
                        }
                        cell = cell.nextSibling;
                    }
                    while (!child.childStack.empty()) {
                        NativeDisplayObject nd = (NativeDisplayObject) child.childStack.pop();
                        if (nd.view != null) contentView.removeView(nd.view);
                    }
                }
            }
            flags &= ~0x10000000;
        }
    }

    /**
     * Gives one column's width as the difference of two rounded prefix positions, so the widths
     * always add up to exactly availableWidth. With 90 and weights {1,2,1} they are 22, 45 and 23.
     * Indexes outside the columns give 0.
     */
    public int setWidthMode(int index) {
        int width = 0;
        int availableWidth;

        if (index >= 0 && index < columnWeights.length) {
            availableWidth = getContentWidth() - ((columnWeights.length - 1) * spacing) - (columnWeights.length << 1) * cellPadding;
            width = ((availableWidth * cumulativeWeights[(index+1)]) / getTotalWeight()) - ((availableWidth * cumulativeWeights[index]) / getTotalWeight());
        }
        return width;
    }


    @Override
    public void updateOriginAndSize() {
        int saved;

        if ((flags & 0xc0000000) != 0) {
            // Clears the layout bits and restores them when layoutInParent does not place the
            // view.
            saved = flags;
            flags &= 0x3fffffff;

            if (!layoutInParent()) {
                flags = saved;
            }
        }
    }

    /**
     * Sets cellPadding. Negative values are rejected.
     */
    public void setCellPadding(int cellPadding) {
        if (cellPadding < 0) {
            throw new IllegalArgumentException();
        }
        this.cellPadding = cellPadding;
    }

    @Override
    public View getOrCreateNative() {
        if (contentView == null) {
            contentView = new ContentView(AbstractMidlet.app);
            DebugLabel.setDebugName(contentView, "Table");
            view = contentView;
        }
        return contentView;
    }

    /**
     * borderColor, spacing and borderWidth are stored without raising flags; layout reads them on
     * its next pass.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public int getHeight() {
        return width;
    }
}
