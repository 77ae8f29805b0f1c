/*
 * Base screen that repaints every 100 ms through a Timer while shown, scrolls its content on
 * pointer drags, and starts a TickThread after a press to call rebuildMenus repeatedly.
 * setShown(true) creates the timer and setShown(false) cancels it, so hiding relies on an earlier
 * show. Key events go to the BaseScreen menu checks first and reach onKey, onKeyReleased or
 * onKeyHeld only when those return false. Subclasses set contentHeight while painting, and the
 * drag code compares it with the visible height.
 */
package ui2;

import java.util.Timer;

public abstract class TimedScreen extends BaseScreen {

    private TickThread tickThread;
    protected Timer timer;

    @Override
    public void setShown(boolean shown) {
        if (shown) {
            resizeToContent();
            // A new Timer each time, since a cancelled Timer cannot schedule tasks again.
            timer = new Timer();
            timer.schedule(new ScreenTickTask(this), 0, 100);
        } else {
            onShow();
            timer.cancel();
        }
        super.setShown(shown);
    }
    
    /**
     * Empty hook that TickThread calls from its own thread.
     */
    public void rebuildMenus() {
        
    }

    // true once the gesture is handled or the pointer left the 20px box around the last point
    protected boolean isMenuHit(int x, int y) {
        // E.g. with lastY 100, y 121 counts as a move and y 115 does not.
        return handled ||
               x < lastX - 20 || y < lastY - 20 ||
               x > lastX + 20 || y > lastY + 20;
    }

    @Override
    public void pointerDragged(int x, int y) {
        int scroll = 0;

        // Small moves are ignored so a tap is not taken for a drag.
        if (isMenuHit(x, y)) {
            dirty = false;

            // dY is positive when the pointer moves down; since scrollOffset -= scroll, that
            // lowers the offset.
            int dY = y - lastY;

            lastY = y;
            lastX = x;

            // Content that fits and is not scrolled gets the drag treated as a press at the new
            // point.
            if (contentHeight < getVisibleHeight() && scrollOffset == 0) {
                pointerPressed(x, y);
                handled = true;
            } else {
                if (scrollOffset <= 0) {
                    // top reached
                    if (dY <= 0) {
                        scroll = dY;
                    }
                } else if (scrollOffset - dY <= 0) {
                    if (dY > 0) {
                        scrollOffset = 0;
                    } else {
                        scroll = dY;
                    }
                } else if (contentHeight - scrollOffset - 1 <= getVisibleHeight()) {
                    // bottom reached
                    if (dY >= 0) {
                        scroll = dY;
                    }
                } else if (contentHeight - (scrollOffset - dY) - 1 <= getVisibleHeight()) {
                    // bottom will be reached
                    if (dY < 0) {
                        // Stops exactly at the bottom: with visible 100, content 200, offset 95
                        // and dY -10, scroll is -6 and the offset becomes 101.
                        scroll = getVisibleHeight() - (contentHeight - scrollOffset) - 1;
                    } else {
                        scroll = dY;
                    }
                } else {
                    // content cannot be scrolled
                    if (contentHeight <= getVisibleHeight()) {
                        // Marks the gesture handled but leaves the offset unchanged.
                        handled = true;
                        
                        return;
                    }

                    scroll = dY;
                }

                handled = true;
                scrollOffset -= scroll;
	            
                // Keeps at least three scroll frames pending after each drag step.
                if (scrollFrames < 3) {
                    scrollFrames = 3;
                }
                    
                super.pointerDragged(x, y);
            }
        }
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        // The local handled holds the base result; the check below reads the field.
        boolean handled = super.pointerPressed(x, y);
        
        if (released && !this.handled) {
            if (tickThread != null && tickThread.isAlive()) {
                TickThread tick = tickThread;
    
                // negative ticks delay the first rebuildMenus() call
                tick.ticks = -5;
                // Reuses a live thread rather than starting a second one.
                tick.running = true;
            } else {
                tickThread = new TickThread(this);
                tickThread.start();
            }
        }
        
        return handled;
    }

    @Override
    public void keyPressed(int keyCode) {
        int key = mapKeyCode(keyCode);
        
        if (!super.isMenuOpen(key)) {
            onKey(keyCode);
        }
    }

    @Override
    public boolean pointerReleased(int x, int y) {
        if (tickThread != null) {
            // The tick loop stops at its next check.
            tickThread.running = false;
        }
        
        return super.pointerReleased(x, y);
    }

    @Override
    public void keyReleased(int keyCode) {
        int key = mapKeyCode(keyCode);
        
        // Each key event uses a different menu check: isMenuOpen for presses, isMenuSelected for
        // releases and handleMenuKey for repeats.
        if (!super.isMenuSelected(key)) {
            onKeyReleased(keyCode);
        }
    }

    @Override
    public void keyRepeated(int keyCode) {
        int key = mapKeyCode(keyCode);
        
        if (!super.handleMenuKey(key)) {
            onKeyHeld(keyCode);
        }
    }
}
