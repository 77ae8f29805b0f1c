package ui3;

import android.app.Dialog;
import android.widget.FrameLayout;

import java.util.concurrent.CountDownLatch;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;
import ui2.Display2;

/**
 * Rebuilds the native window overlay on the UI thread and signals a waiting thread when done. The
 * constructor queues the instance at once, and the creator waits on the latch. run creates the
 * shared root view the first time, tears down every window in windowStack, re-lays out all
 * windows, and attaches non-dialog windows that are due to be shown.
 */
final class OverlayAttachRunnable implements Runnable {
    private CountDownLatch latch;

    public OverlayAttachRunnable(CountDownLatch latch) {
        this.latch = latch;
        xyzApplicationImpl.instance.runOnUiThread(this);
    }

    public final void run() {
        WindowDisplay wd;
        // The root view is created once and added to the same FrameLayout that holds the current
        // display's view, so it overlays that view.
        if (WindowManager.rootView == null) {
            WindowManager.rootView = new ContentView(AbstractMidlet.app);
            DebugLabel.setDebugName(WindowManager.rootView, "TOP MD View");
            ((FrameLayout) Display2.current.getView().getParent()).addView(WindowManager.rootView);
        }
        // Dialogs are dismissed, while other windows are removed from the root view. This empties
        // the stack before it is rebuilt.
        while (!WindowManager.windowStack.empty()) {
            wd = (WindowDisplay) WindowManager.windowStack.pop();
            if (wd instanceof DialogWindow) {
                Dialog d = ((DialogWindow) wd).dialog;
                if (d != null) {
                    d.dismiss();
                }
            } else {
                WindowManager.rootView.removeView(wd.view);
            }
        }
        WindowManager.layoutAll();
        if (WindowManager.windows != null) {
            for (int j = 0; j < WindowManager.windows.size(); j++) {
                wd = (WindowDisplay) WindowManager.windows.elementAt(j);
                if (!(wd == null || (wd instanceof DialogWindow))) {
                    // A window is attached when a show is pending, or when no hide is pending and
                    // transition flags are set. The parent check stops a view from being added
                    // twice.
                    boolean noNeedToDelay = wd.pendingShow != -1 || (wd.pendingHide == -1 && wd.transitionFlags != 0);
                    if (noNeedToDelay && wd.view.getParent() == null) {
                        WindowManager.rootView.addView(wd.view);
                        wd.layoutInParent();
                    }
                }
            }
        }
        // The count-down comes last, so the waiting thread resumes only after all views have been
        // attached.
        this.latch.countDown();
    }
}
