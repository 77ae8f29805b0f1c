/*
 * Screen base that passes key events through BaseScreen menu handling before its own hooks. A key
 * press, release or repeat reaches onKey, onKeyReleased or onKeyHeld only when the menu check on
 * the mapped key code returns false. Showing the screen resizes it to its content, and hiding it
 * calls onShow.
 */
package ui2;

public abstract class AbstractList extends BaseScreen {
    private boolean paused;

    protected AbstractList() {
    }

    public void setShown(boolean shown) {
        super.setShown(shown);
        if (shown) {
            this.resizeToContent();
        } else {
            this.onShow();
        }

    }

    protected void onResize(int width, int height) {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    protected void onPointerMove(int width, int height) {
    }

    public void keyPressed(int keyCode) {
        if (!super.isMenuOpen(this.mapKeyCode(keyCode))) {
            this.onKey(keyCode);
        }

    }

    public void keyReleased(int keyCode) {
        if (!super.isMenuSelected(this.mapKeyCode(keyCode))) {
            this.onKeyReleased(keyCode);
        }

    }

    public void keyRepeated(int keyCode) {
        if (!super.handleMenuKey(this.mapKeyCode(keyCode))) {
            this.onKeyHeld(keyCode);
        }

    }
}
