/*
 * List screen that keeps a placeholder command, EMPTY_ITEM, present whenever no other command
 * remains or the content is taller than the visible area. It adds and removes the placeholder
 * around addCommand and removeCommand. The title is kept as a TextItem at position 0, or at 1 when
 * a handler image is set, and is rebuilt on setSize. Showing the form with a timeout of 0 or more
 * schedules a RefreshTask after that many milliseconds; hiding it, or content that overflows when
 * painted, cancels the timer.
 */
package ui2;

import java.util.Timer;

public class Form extends ItemList {
    public static final ItemData EMPTY_ITEM = new ItemData("", 4, 0);
    protected String title;
    protected BitmapTexture handler;
    protected Severity severity;
    protected int timeout;
    BaseScreen owner;
    protected Timer timer2;

    public void addCommand(ItemData command) {
        if (this.items.contains(EMPTY_ITEM)) {
            super.removeCommand(EMPTY_ITEM);
        }

        super.addCommand(command);
    }

    public void setTitle(String title) {
        // The old title item is deleted before the new one is inserted at the same position, and a
        // null title just removes it. The severity's name, if set, becomes the first argument of
        // the TextItem.
        int index = 0;
        if (this.handler != null) {
            index = 1;
        }

        if (this.title != null) {
            this.deleteItem(index);
        }

        this.title = title;
        if (this.title != null) {
            this.insertItem(index, new TextItem(this.severity == null ? null : this.severity.toString(), this.title));
        }

    }

    public void setShown(boolean shown) {
        super.setShown(shown);
        if (this.severity != null) {
            this.severity.isValid(null);
        }

        if (!shown) {
            if (this.timer2 != null) {
                this.timer2.cancel();
            }
        } else if (this.timeout > -1) {
            // A new Timer is created on each showing, and only the latest one is kept in timer2
            // for cancelling.
            this.timer2 = new Timer();
            this.timer2.schedule(new RefreshTask(this), this.timeout);
        }

    }

    public void setSize(int width, int height) {
        // Re-inserting the title first lets the new item be built before the list lays itself out
        // at the new size.
        this.setTitle(this.title);
        super.setSize(width, height);
    }

    public void removeCommand(ItemData command) {
        super.removeCommand(command);
        // An empty list gets the placeholder back, so the form always shows at least one command
        // after a removal.
        if (this.items.size() == 0) {
            super.addCommand(EMPTY_ITEM);
        }

    }

    public void paintContent(GlGraphics graphics) {
        super.paintContent(graphics);
        // When content overflows, the refresh timer is stopped and the placeholder is added once;
        // the contains check avoids adding a duplicate.
        if (this.contentHeight > this.getVisibleHeight()) {
            if (this.timer2 != null) {
                this.timer2.cancel();
            }

            if (!this.items.contains(EMPTY_ITEM)) {
                this.addCommand(EMPTY_ITEM);
            }
        }

    }
}
