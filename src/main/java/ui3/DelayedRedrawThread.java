/*
 * Waits 300 ms off the UI thread, then posts a RedrawRunnable to the UI thread for the button. An
 * interrupt or other exception skips the redraw silently.
 */
package ui3;

import obverix.microedition.midlet.xyzApplicationImpl;

final class DelayedRedrawThread extends Thread {
    final BackButton redrawTarget;

    DelayedRedrawThread(BackButton backButton) {
        this.redrawTarget = backButton;
    }

    public final void run() {
        try {
            Thread.sleep(300);
            xyzApplicationImpl.instance.runOnUiThread(new RedrawRunnable(this));
        } catch (Exception e) {
        }
    }
}
