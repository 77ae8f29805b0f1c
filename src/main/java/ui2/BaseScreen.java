/*
 * Provides the common base for full-screen views. It owns a drawing surface, paints a header band
 * (a scrolling banner and a centred caption), blinking scroll arrows and a scrollbar thumb around
 * what a subclass draws in paintContent, and keeps two soft-key command menus. render resets the
 * graphics state, lets the subclass paint, then paints the frame and the menus on top. Commands
 * are sorted and split into a left and a right list by priority. Pointer and key input reaches the
 * subclass hooks only when the menu logic does not consume it. repaint either posts an invalidate
 * or draws synchronously into a locked surface canvas, depending on the application's
 * isStorageAvailable flag.
 */
package ui2;

import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;

public abstract class BaseScreen
{
	/**
	 * While set, isShown reports false for every screen, whatever its own shown flag says.
	 */
	public static boolean suppressed = false;

	// screen whose view is swapped in on the next render when set off the main thread
	public static BaseScreen pending = null;

	/**
	 * Receives the chosen command through onItemChanged; openMenu does nothing while this is null.
	 */
	protected LayoutListener listener;

    protected Font font = Font.getDefault();
    public boolean dirty = true;

    /**
     * Height of one menu row and of the soft-key bar at the bottom of the screen.
     */
    int itemHeight = font.getHeight();
    /**
     * Header row height: the font height plus a 2 px gap, used for the banner and caption rows.
     */
    protected int lineHeight = font.getHeight() + 2;
    /**
     * Height of the header band above the content; content and scroll indicators start at this y.
     */
    protected int topMargin = 0;
    /**
     * Total laid-out content height, which subclasses set while painting; together with
     * scrollOffset it drives the arrows and the scrollbar thumb.
     */
    protected int contentHeight = 0;
    protected int scrollOffset = 0;
    /**
     * Number of further frames the scrollbar thumb stays visible; paintFrame decrements it once
     * per frame.
     */
    protected int scrollFrames = 0;
    // handle event track
   	int lastX = -1, lastY = -1;

    /**
     * All commands in insertion order until rebuildMenus sorts them.
     */
    protected ArrayList items = new ArrayList();
	/**
	 * Index 0 is the left soft-key menu and index 1 the right one; both stay null until the first
	 * rebuildMenus call.
	 */
	protected ArrayList menus[] = new ArrayList[2];

	protected String caption[] = null;
	protected LabelHolder banner;

	private boolean shown = false;
	/**
	 * True once a command has been added; it reserves the bottom bar row and enables menu hit
	 * tests.
	 */
	private boolean menuOpen = false;
    /**
     * Side whose popup list is open, or -1 when no popup is open.
     */
    private int menuSide = -1;
	private int menuCursor = 0;

	public Surface surface;

	/**
	 * The surface class is chosen by the same flag that repaint tests, so repaint's cast to
	 * SurfaceCanvasView holds only for surfaces made in the else branch.
	 */
	protected BaseScreen()
	{
        if (!xyzApplicationImpl.instance.isStorageAvailable())
    		surface = new AndroidCanvasView(AbstractMidlet.app, this);
        else
    		surface = new SurfaceCanvasView(AbstractMidlet.app, this);
	}

	public int getWidth()
	{
		return surface.getWidth();
	}

	public int getHeight()
	{
		return surface.getHeight();
	}

	/**
	 * For example, a height of 320, a topMargin of 26 and an open menu bar with itemHeight 24
	 * leave 270 px for content.
	 */
	public int getVisibleHeight()
	{
		return getHeight() - topMargin - getMenuHeight();
	}

	public boolean isShown()
	{
		return suppressed ? false : shown;
	}

	private int getMenuHeight()
	{
		return (menuOpen) ? itemHeight : 0;
	}

	protected void paintFrame(GlGraphics g)
	{
        int y = 0;

        // Clears the header band to white and draws a rule under the first header row.
        if (banner != null || caption != null)
        {
            g.setClip(0, 0, getWidth(), getHeight());

            g.setColor(0xFFFFFFFF);
            g.fillRect(0, 0, getWidth(), topMargin);
            g.setColor(0xFF000000);
            g.drawLine(0, lineHeight - 1, getWidth(), lineHeight - 1);
        }

    	if (banner != null && banner.label != null)
    	{
            g.setTextState(font);

            // The marquee offset grows with time, wraps at one label-plus-gap step, and copies are
            // drawn one step apart until the strip is covered. For example, a label 100 px wide
            // gives a step of 120, so copies sit at width minus offset, then 120 px further right,
            // and so on.
            int flowWidth = 176;
            int labelWidth = font.stringWidth(banner.label);
            int step = labelWidth + 20;
            int offset = (int)((System.currentTimeMillis() / flowWidth * getWidth() / 100) % step);
            do
            {
                g.drawText(banner.label, getWidth() - offset, 1, 20);
                offset += step;
            }
            while (offset < getWidth() + step);

            // Each header row moves y down one lineHeight, so the caption lands below the banner
            // when both exist.
            y += lineHeight;
    	}
        if (caption != null)
        {
            g.setTextState(font);
            g.drawText(caption[0], getWidth() >> 1, y, 17);
            y += lineHeight;
            g.drawLine(0, y - 1, getWidth(), y - 1);
        }

        // The thumb length defaults to the font height but becomes visible squared over content
        // when there is content. For example, 200 visible px and 800 px of content give a 50 px
        // thumb.
        int visibleHeight = getVisibleHeight(), dotWidth = font.getHeight(), dotMargin = dotWidth >> 1;
        if (contentHeight > 0)
            dotWidth = (visibleHeight * visibleHeight) / contentHeight;
        // The arrows blink: they are drawn only in the second half of each two-second period, and
        // only when the content overflows the visible area.
        if (contentHeight > visibleHeight && System.currentTimeMillis() % 2000 > 1000)
        {
            // Up arrow in the top right corner when scrolled down; each loop pass draws a pair of
            // vertical strokes narrowing toward the tip.
            if (scrollOffset > 0)
            {
                for (int i = 0; i < dotMargin - (dotMargin >> 1); i++)
                {
                    g.drawLine(getWidth() - dotMargin + i, topMargin + (dotMargin - i), getWidth() - dotMargin + i, topMargin + dotMargin);
                    g.drawLine(getWidth() - i - 1, topMargin + (dotMargin - i), getWidth() - i - 1, topMargin + dotMargin);
                }
            }
            // Down arrow above the menu bar when more content lies below the visible area.
            if (scrollOffset + visibleHeight < contentHeight)
            {
                for (int i = 0; i < dotMargin - (dotMargin >> 1); i++)
                {
                    g.drawLine(getWidth() - dotMargin + i, getHeight() - (dotMargin - i) - getMenuHeight(), getWidth() - dotMargin + i, getHeight() - dotMargin - getMenuHeight());
                    g.drawLine(getWidth() - i - 1, getHeight() - (dotMargin - i) - getMenuHeight(), getWidth() - i - 1, getHeight() - dotMargin - getMenuHeight());
                }
            }
        }
        if (scrollFrames > 0)
        {
            scrollFrames--;
            int dotHeight = (int)dotWidth;
            if (dotHeight > visibleHeight)
                dotHeight = visibleHeight;
            // dotY maps scrollOffset linearly from 0..maxScroll onto 0..maxY, and maxScroll is
            // clamped to 1 so the division cannot be by zero. For example, visible 200, content
            // 800 and thumb 50 give maxY 150 and maxScroll 600, so offset 300 puts the thumb at
            // 75.
            int maxY = (visibleHeight - dotHeight);
            int maxScroll = (contentHeight - visibleHeight);
            if (maxScroll < 1)
                maxScroll = 1;
            int dotY = (scrollOffset * maxY) / maxScroll;
            if (dotY < 0)
                dotY = 0;
            else if (dotY > maxY)
                dotY = maxY;
            // draw scroll bar thumb
            int dotCenter = dotMargin - (dotMargin >> 3);
            // A rounded thumb: a circle at each end joined by a rectangle of the remaining height.
            g.fillArc((getWidth() - dotMargin) + (dotMargin >> 4), topMargin + dotY, dotCenter, dotCenter, 0, 360);
            g.fillRect((getWidth() - dotMargin) + (dotMargin >> 4), topMargin + dotY + (dotCenter >> 1), dotCenter, dotHeight - dotCenter);
            g.fillArc((getWidth() - dotMargin) + (dotMargin >> 4), topMargin + dotY + dotHeight - dotCenter, dotCenter, dotCenter, 0, 360);
        }
	}

	/**
	 * Paints the frame first, then the open popup list above the bottom bar, then the bar with the
	 * left label and the right-aligned label.
	 */
	protected void paintMenus(GlGraphics g)
	{
    	paintFrame(g);

		if (menuOpen)
		{
			if (menuSide != -1)
			{
                g.setClip(0, 0, getWidth(), getHeight());

                // The popup stacks upward from the top of the bar. menuLeft is 0 for the left side
                // and half the width for the right side, and the row at menuCursor is highlighted.
                int menuHeight = menus[menuSide].size() * itemHeight;
	            int menuStart = getHeight() - itemHeight - menuHeight;
	            int menuLeft = (getWidth() >> 1) * menuSide;

				// paint menu area
                g.setColor(0xFFFFFF);
	            g.fillRect(menuLeft, menuStart, getWidth() >> 1, menuHeight);
	            g.setColor(0x00FF00);
	            g.fillRect(menuLeft, menuStart + ((menuCursor) * itemHeight), getWidth() >> 1, itemHeight);
                g.setColor(0x000000);
	            g.strokeRect(menuLeft, menuStart, getWidth() >> 1, menuHeight);

	            // paint menu items
	            for (Iterator i = menus[menuSide].iterator(); i.hasNext(); )
	            {
	            	ItemData item = (ItemData)i.next();
	                g.drawText(getCommandLabel(item), menuLeft + 1, menuStart, 20);
	            	menuStart += itemHeight;
	            }
			}

            g.setColor(0xFFFFFF);
            g.fillRect(0, getHeight() - itemHeight, getWidth(), itemHeight);
            g.setColor(0x000000);
            g.drawLine(0, getHeight() - itemHeight, getWidth(), getHeight() - itemHeight);

			String text = getMenuLabel(0);
			if (text != null)
                g.drawText(text, 0, getHeight() - itemHeight, 20);
			text = getMenuLabel(1);
			if (text != null)
                g.drawText(text, getWidth(), getHeight() - itemHeight, 24);
		}
	}

	/**
	 * When the menu bar is off its height is 0, so an on-screen y cannot pass this test.
	 */
	private boolean isInMenuArea(int y)
	{
		return y > getHeight() - getMenuHeight();
	}

	/**
	 * True from the top of the open popup downward, including the bar row, but only on the popup's
	 * half of the screen.
	 */
	private boolean isMenuHit(int x, int y)
	{
        return menuOpen && menuSide != -1 &&
        	getHeight() - itemHeight - (menus[menuSide].size() * itemHeight) <= y &&
        	((menuSide == 0 && x <= (getWidth() >> 1)) || (menuSide == 1 && x > (getWidth() >> 1)));
	}

	/**
	 * After sorting, each item is inserted at index 0, so each side's list holds the sorted order
	 * reversed. Priorities 2, 3, 6 and 7 go to the left menu; all others go right.
	 */
	private void rebuildMenus()
	{
		Collections.sort(items, new ComponentComparator(this));

		menus[0] = new ArrayList();
		menus[1] = new ArrayList();
		for (Iterator i = items.iterator(); i.hasNext(); )
		{
			ItemData item = (ItemData)i.next();
			int menuSide;
			switch (item.getPriority())
			{
				case 2:
				case 3:
				case 6:
				case 7:
					menuSide = 0;
					break;
				default:
					menuSide = 1;
					break;
			}
			menus[menuSide].add(0, item);
		}
	}

	/**
	 * Two sentinel commands are shown with fixed labels instead of their own.
	 */
	private static String getCommandLabel(ItemData item)
	{
		return (item == Form.EMPTY_ITEM ? "Dismiss" :
			item == ItemList2.emptyCommand ? "Select" : item.getLabel());
	}

	/**
	 * An out-of-range side or index is ignored, but the popup is still closed.
	 */
	public void selectMenuItem(int menuSide, int index)
	{
		if (menuSide >= 0 && menuSide < menus.length &&
			index >= 0 && index < menus[menuSide].size())
				listener.onItemChanged((ItemData)menus[menuSide].get(index), this);
		this.menuSide = -1;
	}

	// protected methods intended to be overridden by subclasses
	protected void onShow() {}

	protected void onPointerDrag(int x, int y) {}
	protected void onPointerMove(int x, int y) {}
	protected void onPress(int x, int y) {}
	protected void onPointerReleased(int x, int y) {}

	protected void onKey(int keyCode) {}
	protected void onKeyReleased(int keyCode) {}
	protected void onKeyHeld(int keyCode) {}

	// abstract methods to be subclassed
	protected abstract void paintContent(GlGraphics g);
		
	/**
	 * A repaint follows so the surface reflects the new state.
	 */
	public void setShown(boolean shown)
	{
		this.shown = shown;
		repaint();
	}

    public void setSize(int width, int height)
    {
		surface.setSize(width, height);
    }

    /**
     * Shrinks the surface height to the area left between the header and the menu bar.
     */
    protected void resizeToContent()
    {
        setSize(getWidth(), getVisibleHeight());
    }

    /**
     * Duplicates are skipped, the menus are rebuilt, and the bottom bar is switched on.
     */
    public void addCommand(ItemData item)
    {
		if (!items.contains(item))
			items.add(item);
		rebuildMenus();
		menuOpen = true;
    }

    public void addCommands(ArrayList items)
    {
    	if (items == null)
    		return;
    	for (Iterator i = items.iterator(); i.hasNext(); )
    	{
    		ItemData item = (ItemData)i.next();
    		if (!this.items.contains(item))
    			this.items.add(item);
    	}
		rebuildMenus();
		menuOpen = true;
    }

    /**
     * Removing a command does not turn the bar off.
     */
    public void removeCommand(ItemData item)
    {
		items.remove(item);
		rebuildMenus();
    }

    public void removeCommands(ArrayList items)
    {
    	if (items == null)
    		return;
		this.items.removeAll(items);
		rebuildMenus();
    }

	public void draw(GlGraphics g)
	{
		surface.paint(g);
	}

    /**
     * Drawing into a locked canvas happens only when the surface reports ready. When
     * isKeyboardEnabled is true no canvas is locked and drawFrame gets null. The finally block
     * also runs when locking fails, so a begun GL frame is flushed and swapped and frameBegun is
     * cleared, and the canvas is unlocked only if lockCanvas returned one.
     */
    public final void repaint()
	{
		try
		{
			if (!xyzApplicationImpl.instance.isStorageAvailable())
			{
				surface.postInvalidate();
				return;
			}

			SurfaceCanvasView canvas = (SurfaceCanvasView)surface;
			if (canvas.surfaceReady)
			{
				Canvas g = null;
				try
				{
					if (!canvas.drawing && !xyzApplicationImpl.instance.isKeyboardEnabled())
						g = canvas.getHolder().lockCanvas();
					try
					{
						canvas.drawFrame(g);
					}
					catch (Exception ex) {};
				}
				catch (Exception ex)
				{
					// the canvas could not be locked: replace the surface view
					surface = new SurfaceCanvasView(AbstractMidlet.app, this);
					return;
				}
				finally
				{
					if (xyzApplicationImpl.instance.isKeyboardEnabled())
					{
						GlGraphics graphics = canvas.getGraphics();
						if (GlGraphics.frameBegun)
						{
							graphics.flush(-1, null);
                            GlGraphics.gl.glFinish();
                            GlGraphics.eglApi.waitGL();
                            GlGraphics.eglApi.swapBuffers(GlGraphics.eglDisplay, GlGraphics.eglSurface);
                            GlGraphics.frameBegun = false;
						}
					}
					if (g != null)
						canvas.getHolder().unlockCanvasAndPost(g);
				}
			}
		}
		catch (Exception ex)
		{
	    	ex.printStackTrace();
		}
	}

    /**
     * A swap queued by Display2.updateView off the main thread is performed here first. The
     * translation is reset to the origin before the content and again before the menus, because
     * paintContent may leave it shifted.
     */
    public void render(GlGraphics g)
    {
		if (pending != null)
		{
			pending = null;
			Display2.updateView();
		}
		g.translate(-g.getOffsetX(), -g.getOffsetY());
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0xFF000000);
		g.setTextState(Font.getDefault());
		g.setDepth(0);
		paintContent(g);
		g.translate(-g.getOffsetX(), -g.getOffsetY());
    	paintMenus(g);
    }

	/**
	 * handled is cleared on each press; when true, a release on the bar does not open a menu.
	 * released is true between a press and its release.
	 */
	boolean handled = false;
	boolean released = false;
	public void pointerDragged(int x, int y)
	{
		onPointerDrag(x, y);
	}

    /**
     * Returns true when the press lands on the menu bar or the open popup, and then onPress is
     * skipped.
     */
    public boolean pointerPressed(int x, int y)
    {
        lastX = x;
        lastY = y;
        handled = false;
		released = true;
		if (isInMenuArea(y) || isMenuHit(x, y))
			return true;
		onPress(x, y);
		return false;
    }

    public void keyPressed(int keyCode)
    {
    	onKey(keyCode);
    }

    /**
     * A release on the bar opens or toggles the menu of the half it falls in, with x at or past
     * the middle counting as the right side. A release in the popup picks a row counted up from
     * the bar. Any other release closes the popup and goes to onPointerReleased.
     */
    public boolean pointerReleased(int x, int y)
    {
    	released = false;
    	if (menuOpen)
    	{
			if (isInMenuArea(y))
			{
				if (!handled)
					openMenu((x >= (getWidth() >> 1)) ? 1 : 0);
				return true;
			}
			else if (isMenuHit(x, y))
			{
				// For example, height 320, itemHeight 24 and three items put the popup top at 224.
				// A release at y 230 gives index (296-230)/24 = 2, so row 3-2-1 = 0, the top row,
				// is selected.
				int index = (getHeight() - itemHeight - y) / itemHeight;
	            selectMenuItem(menuSide, menus[menuSide].size() - index - 1);
				return true;
			}
			menuSide = -1;
    	}
		onPointerReleased(x, y);
		return false;
	}

    public void keyReleased(int keyCode)
    {
    	onKeyReleased(keyCode);
    }

    /**
     * A side with a single command runs it at once. Otherwise a tap opens that side's popup with
     * the cursor on the first row, or closes it if it is already open.
     */
    public void openMenu(int side)
    {
		if ((side == 0 || side == 1) &&
			menus[side] != null && !menus[side].isEmpty() && listener != null)
		{
			if (menus[side].size() == 1)
			{
				selectMenuItem(side, 0);
			}
			else if (menuSide != side)
			{
				menuSide = side;
				menuCursor = 0;
			}
			else
			{
				menuSide = -1;
			}
			repaint();
		}
    }

    public void keyRepeated(int keyCode)
    {
    	onKeyHeld(keyCode);
    }

    /**
     * Returns the single command's label, "More..." for several commands while that side's popup
     * is closed, and "Close menu" while it is open. side must be 0 or 1.
     */
    public String getMenuLabel(int side)
    {
        if (menus == null || menus[side] == null || menus[side].isEmpty())
        	return null;
        return (menus[side].size() == 1) ? getCommandLabel((ItemData)menus[side].get(0)) :
        	(menus[side].size() > 1 && menuSide != side ? "More..." : "Close menu");
    }

    /**
     * The gameKey argument is not used; the result only reflects whether a popup is open.
     */
    protected boolean isMenuOpen(int gameKey)
    {
		return menuSide != -1;
	}

    /**
     * Returns false when no popup is open or for game key 0. Keys 1 and 6 move the cursor with
     * wrap-around, key 8 selects the row and closes the popup, and any other key closes it.
     */
    protected boolean handleMenuKey(int gameKey)
    {
		if (menuSide != -1)
        {
	        switch (gameKey)
	        {
				case 0:
					return false;

	            case 1:
					menuCursor--;
					if (menuCursor < 0)
						menuCursor = menus[menuSide].size() - 1;
	            	break;

	            case 6:
					menuCursor++;
	            	break;

	            case 8:
					selectMenuItem(menuSide, menuCursor);
					// falls through: the menu closes after a selection

	            default:
					menuSide = -1;
					repaint();
					return true;
	        }
			// The modulo wraps the downward move. For example, cursor 2 of 3 plus one gives 3 % 3
			// = 0.
			menuCursor %= menus[menuSide].size();
			repaint();
			return true;
        }
        return false;
	}

    protected boolean isMenuSelected(int gameKey)
    {
        return menuSide != -1;
    }

    /**
     * Raw key codes map onto the game codes that handleMenuKey reads: -1 gives 1 (cursor up), -2
     * gives 6 (down), and -5 or 10 give 8 (select). Unlisted codes give -1.
     */
    public static int mapKeyCode(int keyCode)
    {
		switch (keyCode)
        {
    		case -5:
    		case 10:
    			return 8;

    		case -4:
    			return 5;

            case -3:
                return 2;
            case -2:
                return 6;
            case -1:
                return 1;

			default:
    			return -1;
        }
	}

	/**
	 * The surface object must itself be an Android View for this cast to succeed.
	 */
	public View getView()
	{
		return (View)surface;
	}

	public boolean hasFocus()
	{
		return surface.hasFocus();
	}
}
