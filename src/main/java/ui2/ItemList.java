/*
 * Shows a vertical list of Widget items that scrolls between the header and the soft-key bar. It
 * tracks an active, interactive item separately from a focus index that key navigation moves from.
 * paintContent lays items out top to bottom each frame, records their bounds and sets per-item
 * flags: enabled when an item's top is at or above the top margin, changed when its bottom reaches
 * the visible bottom. While dirty, paintContent eases scrollOffset toward the focused item. Keys
 * move focus with wrap-around or toggle the active item's visible flag. Touches reach the items
 * only after the base menu logic declines them.
 */
package ui2;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemList extends TimedScreen
{
    protected ArrayList items2;
	/**
	 * Index of the selected interactive item, or -1 when none; insert and delete keep it pointing
	 * at the same item.
	 */
	protected int activeIndex;

    /**
     * Item the last key move or click landed on; it may be non-interactive, and -1 means none.
     */
    private int focusIndex;
    /**
     * Item that accepted the current touch in pointerPressed, or -1.
     */
    private int pressedIndex;

	public synchronized int getItemCount()
    {
        return items2.size();
    }

    /**
     * For example, with activeIndex 3, deleting index 1 makes it 2, and deleting index 3 makes it
     * -1.
     */
    public void deleteItem(int index)
    {
        Widget item = (Widget)items2.remove(index);
        if(item != null)
        {
            if(activeIndex == index)
                activeIndex = -1;
            else
            if(index < activeIndex && activeIndex > 0)
                activeIndex--;
        }
    }

    /**
     * An insert at or before the active item shifts it down one. With activeIndex -1 nothing
     * shifts.
     */
    public void insertItem(int index, Widget item)
    {
        items2.add(index, item);
        item.screen = this;
        if(index <= activeIndex)
            activeIndex++;
    }

    @Override
    public void setSize(int width, int height)
    {
        Widget item;
        // The update clause runs after each item is fetched, re-wrapping it to the new width with
        // the larger of its content height and assigned height before the surface is resized.
        for(Iterator i = items2.iterator(); i.hasNext(); item.invalidateLines(width, Math.max(item.getContentHeight(), item.getHeight())))
            item = (Widget)i.next();
        super.setSize(width, height);
    }

    public Widget getItem(int index)
    {
        return (Widget)items2.get(index);
    }

    public void fireAction()
    {
        if(pressedIndex > -1)
            getItem(pressedIndex).handleAction(this);

    }

    @Override
    protected void paintContent(GlGraphics g)
    {
        Widget item;
        Widget layout;
        // Layout starts above the top margin by the current scroll amount.
        int startY = topMargin - scrollOffset;
    	int y = startY, x = 0, width = getWidth();
        boolean scrollTop;

        g.setColor(0xFFC0FFFF);
        g.fillRect(0, topMargin, getWidth(), getVisibleHeight());

        for(int j = 0; j < items2.size(); j++)
        {
            g.setColor(0xFF000000);

            item = getItem(j);
            item.enabled = false;
            item.changed = false;
            scrollTop = true;
            // When the focused item's top is cut off while dirty, the view scrolls up by half the
            // overshoot plus one each frame. For example, a top 40 px above the margin gives a
            // step of 21.
            if(y <= topMargin)
            {
                item.enabled = true;
                if(dirty && focusIndex == j)
                {
                    scrollOffset -= ((topMargin - y) >> 1) + 1;
                    scrollTop = false;
                    scrollFrames = 5;
                }
            }

            // An item aligned exactly with the top margin blocks the downward correction below.
            if(y == topMargin)
                scrollTop = false;
            layout = item.getLayout();
            if(layout != null && layout.lines != null)
            {
                String strings[] = layout.lines;
                for(int k = 0; k < strings.length; k++)
                {
                    g.drawText(strings[k], x - g.getOffsetX(), y - g.getOffsetY(), 20);
                    y += g.getTextState().getHeight();
                }

            }
            // The translation is reset and moved to the item's origin, so each item paints at 0,0.
            g.translate(-g.getOffsetX(), -g.getOffsetY());
            g.setClip(0, 0, getWidth(), getHeight());
            g.translate(x, y);
            int height = item.getHeight();
            // A height of -1 means the item takes its content height.
            if(height == -1)
                height = item.getContentHeight();
            item.paint(g, width, height);
            if(height < item.getContentHeight())
                height = item.getContentHeight();
            item.setBounds(x, y, width, height);
            y += height;
            // An item reaching the visible bottom is marked changed. If it is focused and was not
            // just scrolled up or top-aligned, the view scrolls down by half the overflow plus
            // one.
            if(y >= topMargin + getVisibleHeight())
            {
                item.changed = true;
                if(scrollTop && focusIndex == j && dirty)
                {
                    scrollOffset += ((y - (topMargin + getVisibleHeight())) >> 1) + 1;
                    scrollFrames = 5;
                }
            }
            // Easing stops once an item both starts at or above the top margin and reaches the
            // bottom, that is, it spans the whole visible area.
            if(item.enabled && item.changed)
                dirty = false;
        }

        g.translate(-g.getOffsetX(), -g.getOffsetY());
        // Total laid-out height, which the frame uses for its arrows and scrollbar thumb.
        contentHeight = y - startY;
    }

    @Override
    public void pointerDragged(int x, int y)
    {
        // Only drags over the menu area are handled. If the pressed item rejects the release
        // there, the drag is forwarded and the active item is deselected. Focus is cleared either
        // way.
        if(isMenuHit(x, y))
        {
            if(pressedIndex > -1 && !getItem(pressedIndex).handleRelease(x, y, this))
            {
                super.pointerDragged(x, y);
                if(activeIndex > -1)
                    getItem(activeIndex).setSelected(false, 0, this);
            }
            focusIndex = -1;
        }
    }

    @Override
    public boolean pointerPressed(int x, int y)
    {
        // When the base consumes the press, pressedIndex keeps its old value and false is
        // returned. Otherwise the first item whose handleTouch accepts becomes pressedIndex.
        if(!super.pointerPressed(x, y))
        {
            pressedIndex = -1;
            for(int i = 0; i < items2.size(); i++)
            {
                if(!getItem(i).handleTouch(x, y, this))
                    continue;
                pressedIndex = i;
                return true;
            }

        }
        return false;
    }

    @Override
    public void keyPressed(int keyCode)
    {
        int gameKey = mapKeyCode(keyCode);
        // Runs only while no popup is open. The active item's handleKey gets the first chance at
        // the key.
        if(!super.isMenuOpen(gameKey))
        {
            int oldIndex = activeIndex, index;
            if(activeIndex == -1 || !getItem(activeIndex).handleKey(keyCode, gameKey, this))
            {
                // The up move starts from the active item, then the focus, then the last item that
                // passes the bounds check. If that item is enabled (top at or above the margin),
                // the view scrolls up one font height instead. Otherwise focus steps back to the
                // previous interactive or enabled item, wrapping from the first to the last.
                if(gameKey == 1 || keyCode == 50)
                {
                    dirty = true;
                    if(activeIndex > -1)
                        getItem(activeIndex).setSelected(false, 1, this);
                    index = activeIndex;
                    activeIndex = -1;
                    if(index == -1)
                        index = focusIndex;
                    if(index == -1)
                    {
                        for(int j = items2.size() - 1; j >= 0; j--)
                        if(getItem(j).bounds[3] <= topMargin + getVisibleHeight())
                        {
                            index = j;
                            break;
                        }

                    }
                    if(index == -1 || getItem(index).enabled)
                    {
                        dirty = false;
                        scrollOffset -= font.getHeight();
                        scrollFrames = 5;
                    } else
                    {
                        do
                        {
                            index--;
                            if(index == -1)
                            {
                                index = getItemCount() - 1;
                                break;
                            }
                            if(getItem(index).isInteractive() || getItem(index).enabled)
                                break;
                        } while(true);
                    }
                    focusIndex = index;
                    if(index > -1 && getItem(index).isInteractive())
                        activeIndex = index;
                    // The newly active item is notified with direction 1 only when it differs from
                    // the previous one.
                    if(activeIndex > -1 && (oldIndex == -1 || oldIndex != activeIndex))
                        getItem(activeIndex).setSelected(true, 1, this);
                } else
                if(gameKey == 6 || keyCode == 56)
                {
                    dirty = true;
                    if(activeIndex > -1)
                        getItem(activeIndex).setSelected(false, -1, this);
                    index = activeIndex;
                    activeIndex = -1;
                    if(index == -1)
                        index = focusIndex;
                    if(index == -1)
                    {
                        for(int j = 0; j < items2.size(); j++)
                        if(getItem(j).bounds[1] >= topMargin)
                        {
                            index = j;
                            break;
                        }

                    }
                    if(index == -1 || getItem(index).changed)
                    {
                        dirty = false;
                        scrollOffset += font.getHeight();
                        scrollFrames = 5;
                    } else
                    {
                        do
                        {
                            index++;
                            if(index == getItemCount())
                            {
                                index = 0;
                                break;
                            }
                            if(getItem(index).isInteractive() || getItem(index).changed)
                                break;
                        } while(true);
                    }
                    focusIndex = index;
                    if(index > -1 && getItem(index).isInteractive())
                        activeIndex = index;
                    if(activeIndex > -1 && (oldIndex == -1 || oldIndex != activeIndex))
                        getItem(activeIndex).setSelected(true, -1, this);
                } else
                if(gameKey == 8 || keyCode == 53)
                {
    	            // The select key toggles the active item's visible flag. Unhandled keys return
    	            // without a repaint.
    	            if(activeIndex > -1)
    	            	getItem(activeIndex).visible = !getItem(activeIndex).visible;
                } else
                    return;
                repaint();
            }
        }
    
    }

    @Override
    public boolean pointerReleased(int x, int y)
    {
        Widget item;
        // Only when the base did not consume the release and no handled flag is set. The first
        // item whose handleClick accepts wins. If it is interactive it becomes active and focused,
        // and any other previously active item is hidden and deselected.
        if(!super.pointerReleased(x, y) && !handled)
        {
            for(int i = 0; i < items2.size(); i++)
            {
                item = getItem(i);
                if(!item.handleClick(x, y, this))
                    continue;
                if(item.isInteractive())
                {
                    if(activeIndex > -1)
                    {
                        Widget active = getItem(activeIndex);
                        if(active != item)
                        {
                            active.visible = false;
                            active.setSelected(false, 0, this);
                        }
                    }
                    focusIndex = i;
                    activeIndex = i;
                    item.setSelected(true, 0, this);
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public void keyReleased(int keyCode)
    {
        int gameKey = mapKeyCode(keyCode);
        // Unless a popup is open or the active item's handleDrag takes the key, keyPressed's logic
        // runs again on release.
        if(!super.isMenuSelected(gameKey) && (activeIndex == -1 || !((Widget)getItem(activeIndex)).handleDrag(keyCode, gameKey, this)))
            keyPressed(keyCode);
    }

    @Override
    public void keyRepeated(int keyCode)
    {
        int gameKey = mapKeyCode(keyCode);
        // An open popup gets repeated keys first; otherwise they go to the active item's
        // handleKey.
        if(!super.handleMenuKey(gameKey) && activeIndex != -1)
            getItem(activeIndex).handleKey(keyCode, gameKey, this);
    }

}
