/*
 * A scrollable list screen that draws ListItem rows from listItems and keeps one highlighted row
 * at selectedIndex plus a selected flag on each row. Up and down keys move the highlight with
 * wraparound; the fire key toggles, replaces the selection or reports pendingCommand, depending on
 * mode. A pointer press highlights the row it hits, and a release also fires through
 * keyPressed('5'). paintContent draws the rows, nudges scrollOffset toward the highlighted row
 * while dirty is set, and records contentHeight for drag scrolling.
 */
package ui2;

import java.util.ArrayList;

/**
 * On each ListItem, highlighted marks the highlighted row and selected marks the chosen ones. mode
 * decides what the fire key does.
 */
public class ItemList2 extends TimedScreen {
    
    /**
     * Static, so every list shares this one empty-label command.
     */
    public static ItemData emptyCommand = new ItemData("", 1, 0);
    
    /**
     * 1 keeps a single selected row, 2 toggles rows, and 3 makes getSelectedIndex count the
     * highlighted row; any other value makes fire report pendingCommand.
     */
    protected int mode;
    
    /**
     * Index of the highlighted row; the pointer handlers treat -1 as no highlight.
     */
    protected int selectedIndex;

    // list of custom items
    protected ArrayList listItems;

    /**
     * Cleared in removeCommand when the same object is removed, so fire never reports a command
     * that was taken off.
     */
    protected ItemData pendingCommand;

    /**
     * Returns the lowest selected index, or -1 when no row qualifies.
     */
    public int getSelectedIndex() {
        int size = getItemCount();

        for (int idx = 0; idx < size; idx++) {
            ListItem ai = getItem(idx);
            if (ai.selected || (mode == 3 && ai.highlighted)) {
                return idx;
            }
        }

        return -1;
    }
    
    protected ListItem getItem(int idx) {
        return (ListItem)listItems.get(idx);
    }

    @Override
    public void setSize(int width, int height) {
        ListItem item;
        for (int i = 0; i < listItems.size(); i++) {
            item = (ListItem)listItems.get(i);
            // Labels are rewrapped to the new width minus the row indent before the base class
            // applies the size.
            item.lines = Widget.wrapText(item.label, item.font, width - item.indent, true);
        }
        
        super.setSize(width, height);
    }

    @Override
    public void removeCommand(ItemData cmd) {
        super.removeCommand(cmd);

        if (pendingCommand == cmd) {
            pendingCommand = null;
        }
    }

    @Override
    protected void paintContent(GlGraphics g) {
        // Rows start scrollOffset pixels above topMargin, so rows scrolled out of view get y
        // values above the visible band.
        int startY = topMargin-scrollOffset;
        int y = startY;
        ListItem item;
        
        int width = getWidth();
        
        g.setColor(0xFFFFFF00);
        g.fillRect(0, topMargin, width, getVisibleHeight());
    
        for (int idx = 0; idx < getItemCount(); idx++) {
            item = getItem(idx);
        
            if (item != null) {
                boolean scroll = true;
                
                // scroll up when the highlighted item is above the visible area
                if (dirty && item.highlighted) {
                    if (y <= topMargin) {
                        // Moves half the gap plus one per painted frame, e.g. a row at topMargin -
                        // 10 lowers scrollOffset by 6; scroll = false skips the downward check for
                        // that row.
                        scrollOffset -= (((topMargin - y) >> 1)) + 1;
                        scrollFrames = 5;
                        scroll = false;
                    }
                }
                
                // A row that starts exactly at the top edge is not scrolled down, which keeps a
                // row taller than the view from being pushed back.
                if (scroll && y == topMargin) {
                    scroll = false;
                }
                
                // draw returns the row's height, so y becomes the row's bottom edge.
                y += item.draw(g, 2, y, width, mode);

                // scroll down when the highlighted item is below the visible area
                if (scroll && dirty && item.highlighted) {
                    if (y >= topMargin + getVisibleHeight()) {
                        // E.g. a row ending 20 pixels below the visible band raises scrollOffset
                        // by 11.
                        scrollOffset += (((y - (topMargin + getVisibleHeight()))) >> 1) + 1;
                        scrollFrames = 5;
                    }
                }
            }
        }
        
        // Total height of all rows, which TimedScreen's drag code compares with the visible
        // height.
        contentHeight = y-startY;
    }
    
    public int getItemCount() {
        return listItems.size();	
    }
    
    @Override
    public boolean pointerPressed(int x, int y) {
        // Rows are hit-tested only when the base class did not use the press; the first matching
        // row wins.
        if (!super.pointerPressed(x, y)) {
            for (int i = 0; i < listItems.size(); i++) {
                ListItem item = getItem(i);
                
                if (item.hitTest(x, y)) {
                    // Clears the old highlight so only one row carries highlighted.
                    if (selectedIndex > -1) {
                        getItem(selectedIndex).highlighted = false;
                    }
                    
                    selectedIndex = i;
                    item.highlighted = true;
                    
                    return true;
                }
            }
        }
        
        return false;
    }

    @Override
    public void keyPressed(int keyCode) {
        int key = mapKeyCode(keyCode);

        if (!super.isMenuOpen(key)) {
            // Accepts either the mapped key code or the raw digit character.
            if (key == 1 || keyCode == '2') {
                // move the highlight up, wrapping around
                dirty = true;
                
                // selectedIndex must point at a row here, since the old highlight is read before
                // moving.
                getItem(selectedIndex).highlighted = false;
                
                selectedIndex--;
                
                if (selectedIndex < 0) {
                    selectedIndex = getItemCount() - 1;
                }
                
                getItem(selectedIndex).highlighted = true;
            } else if (key == 6 || keyCode == '8') {
                // move the highlight down, wrapping around
                dirty = true;
    
                getItem(selectedIndex).highlighted = false;
                selectedIndex++;
                
                if (selectedIndex >= getItemCount()) {
                    selectedIndex = 0;
                }
                
                getItem(selectedIndex).highlighted = true;
            } else if (key == 8 || keyCode == '5') {
                if (mode == 2) {
                    // toggle the highlighted item
                    getItem(selectedIndex).selected = !getItem(selectedIndex).selected;
                } else if (mode == 1) {
                    // select only the highlighted item
                    int prev = getSelectedIndex();
                    if (prev > -1) {
                        getItem(prev).selected = false;
                    }
                    getItem(selectedIndex).selected = true;
                } else {
                    // Reports pendingCommand only when both it and a listener are set.
                    if (pendingCommand != null && listener != null) {
                        listener.onItemChanged(pendingCommand, this);
                    }
                }
            }

            // Repaints after every key that the menu did not take, whether or not it changed
            // anything.
            repaint();
        }
    }

    @Override
    public boolean pointerReleased(int x, int y) {
        // Skipped when a drag already marked the gesture handled, so a scroll never ends in a tap.
        if (!super.pointerReleased(x, y) && !handled) {
            for (int i = 0; i < listItems.size(); i++) {
                ListItem item = getItem(i);
                
                if (item.hitTest(x, y)) {
                    if (selectedIndex > -1) {
                        getItem(selectedIndex).highlighted = false;
                    }
                    
                    selectedIndex = i;
                    item.highlighted = true;
                    
                    // Goes through the fire key so a tap acts by mode exactly as '5' does.
                    keyPressed('5');
                    
                    return true;
                }
            }
        }
        return false;
    }
}
