/*
 * Holds a cell's content as a Vector of UIComponents, plus a Settings object with its span, width
 * and alignment. The copy constructor makes an independent cell by copying each component through
 * UIComponent.copy and copying the settings field by field. The items vector may be set to null,
 * and both the copy constructor and clear accept that.
 */
package app.xmlwriter;

import app.model.UIComponent;
import ui3.LeafDisplayObject;
import ui3.SpacerItem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One cell of a server layout (a "col" of a wrapper table or list row): the page elements it
 * holds and the span/alignment settings read from its "layout" tag. A new cell is empty and
 * spans one column and one row.
 */
public class SessionState {

    /**
     * Span, alignment and width of a cell, as the layout tag gives them.
     */
    public static class Settings {
        /**
         * The defaults describe a single cell that fills its width: spans of 1, a width of 100
         * percent, and both alignments at 0.
         */
        private int columnSpan = 1;
        private int rowSpan = 1;
        private int widthPercent = 100;
        private int horizontalAlign = 0;
        private int verticalAlign = 0;

        public Settings() {
        }

        /**
         * Copies all five fields, so changes to one Settings never show in the other.
         */
        public Settings(Settings copy) {
            this.columnSpan = copy.columnSpan;
            this.rowSpan = copy.rowSpan;
            this.widthPercent = copy.widthPercent;
            this.horizontalAlign = copy.horizontalAlign;
            this.verticalAlign = copy.verticalAlign;
        }

        public int getColumnSpan() {
            return columnSpan;
        }

        public void setColumnSpan(int columnSpan) {
            this.columnSpan = columnSpan;
        }

        public int getRowSpan() {
            return rowSpan;
        }

        public void setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
        }

        public int getWidthPercent() {
            return widthPercent;
        }

        public void setWidthPercent(int widthPercent) {
            this.widthPercent = widthPercent;
        }

        /** 0 left, 1 centred, 2 right. */
        public int getHorizontalAlign() {
            return horizontalAlign;
        }

        public void setHorizontalAlign(int horizontalAlign) {
            this.horizontalAlign = horizontalAlign;
        }

        /** 0 top, 1 centred, 2 bottom (as TableCell.setAlignment). */
        public int getVerticalAlign() {
            return verticalAlign;
        }

        public void setVerticalAlign(int verticalAlign) {
            this.verticalAlign = verticalAlign;
        }

        /**
         * A new empty node closing the cell's content; it takes no room.
         */
        public LeafDisplayObject getView() {
            // Each call makes a new SpacerItem with its height set to 0, so no node is shared
            // between calls.
            SpacerItem filler = new SpacerItem(-1);
            filler.setHeight(0);
            return filler;
        }
    }

    private Vector items = new Vector();
    private Settings settings = new Settings();

    public SessionState() {
    }

    /**
     * Deep copy: every element is copied, as are the settings.
     */
    public SessionState(SessionState copy) {
        // A null source vector gives a null copy. Otherwise, the fresh vector made by the field
        // initializer receives a copy of each element, so every element must be a UIComponent.
        if (copy.items == null) {
            this.items = null;
        } else {
            for (Enumeration e = copy.items.elements(); e.hasMoreElements();) {
                this.items.addElement(((UIComponent) e.nextElement()).copy());
            }
        }
        // The settings are replaced with a new object, not shared with the source.
        this.settings = new Settings(copy.settings);
    }

    /**
     * The page elements (UIComponents) of the cell, in order.
     */
    public Vector getItems() {
        return items;
    }

    /**
     * Takes the vector as it is, null included, so later changes to it show in this cell.
     */
    public void setItems(Vector items) {
        this.items = items;
    }

    /**
     * Drops the elements; the caller disposes them first.
     */
    public void clear() {
        // A null vector is skipped, so clear never throws on it.
        if (items != null) {
            items.removeAllElements();
        }
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Keeps the given object itself, so changes made to it later show here.
     */
    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
