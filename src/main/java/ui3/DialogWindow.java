/*
 * Window whose content is shown in an Android Dialog. layout sizes the window and its first
 * HeaderScrollDisplay child and lays out the children. ensureWindow then creates the untitled,
 * non-cancelable dialog once, adds that child's view and shows it through
 * WindowManager.showDialog. A width or height of -65535 makes the window 7/8 of the screen wide or
 * half the screen tall, centred.
 */
package ui3;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import obverix.microedition.midlet.AbstractMidlet;


/**
 * Dialog window component.
 */
public class DialogWindow
    extends WindowDisplay {

    protected Dialog dialog;

    public  DialogWindow(int id) {
        super(id);
    }

    /**
     * Scans the sibling chain from firstChild and returns the first HeaderScrollDisplay, or null
     * if there is none.
     */
    private HeaderScrollDisplay findContentWindow() {
        ViewNode nd = firstChild;
        while (nd != null) {
            if (nd instanceof HeaderScrollDisplay) {
                return (HeaderScrollDisplay) nd;
            }
            nd = nd.nextSibling;
        }
        return null;
    }

    @Override
    public  ContentView ensureWindow() {
        // The dialog is built only on the first call; later calls just return window.
        if  (dialog == null) {
            dialog = new Dialog(AbstractMidlet.app);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            HeaderScrollDisplay scrollContentWindow = findContentWindow();
            if (scrollContentWindow != null) {
                dialog.addContentView(scrollContentWindow.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                scrollContentWindow.updateOriginAndSize();

            }
            dialog.setCancelable(false);
            WindowManager.showDialog(dialog);
        }
        return window;
    }

    @Override
    public  void layout(RenderState rndStat) {
        measureFromParent(computeWidth());
        setMarginTop(getMarginTop());
        HeaderScrollDisplay scrollContentWindow = findContentWindow();
        if (scrollContentWindow != null) {
           scrollContentWindow.setMarginLeft(0);
           scrollContentWindow.setMarginTopOverride(0);
            scrollContentWindow.setWidthOverride(computeWidth());
            scrollContentWindow.setWidth(getHeight());
        }

        layoutChildren(rndStat, null);

        // Runs after layoutChildren, so the content view is laid out before it is placed in the
        // dialog.
        ensureWindow();
        updateOriginAndSize();
        if (firstChild instanceof HeaderScrollDisplay) {
            ((HeaderScrollDisplay)firstChild).onContentReady();
        }
    }

    @Override
    public void updateOtherFlags() {
    }

    /**
     * Update element location data on layout after widget layout.
     */
    @Override
    public void updateOriginAndSize() {

        // Clears the layout request bits without measuring anything.
        if ((flags & 0xc0000000) != 0) {
            flags &= 0x3fffffff;
        }
    }

    @Override
    public  View getOrCreateNative() {
        return ensureWindow();
    }

    // -65535 marks an undefined size: the dialog is then centred on the screen.
    @Override
    public int getMarginLeft() {
        return (widthOverride == -65535) ? ((WindowManager.getScreenWidth() - computeWidth()) >> 1) : super.getMarginLeft();
    }

    @Override
    public int getMarginTop() {
        return (height == -65535) ? (WindowManager.getScreenHeight() - getHeight()) >> 1 : super.getMarginTop();
    }

    @Override
    public int computeWidth() {
        // With a 480-pixel-wide screen the width is 480*7>>3 = 420, and getMarginLeft gives
        // (480-420)>>1 = 30.
        return (widthOverride == -65535) ? (WindowManager.getScreenWidth() * 7 >> 3) : super.computeWidth();
    }

    @Override
    public int getHeight() {
        // With an 800-pixel-tall screen the height is 400, and getMarginTop gives 200.
        return (height == -65535) ? (WindowManager.getScreenHeight() >> 1) : super.getHeight();
    }


}
