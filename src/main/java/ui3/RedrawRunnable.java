package ui3;

/**
 * Runs on the UI thread: it makes the button's view background transparent, then invalidates only
 * the rectangle covered by its container.
 */
final class RedrawRunnable implements Runnable {
    private DelayedRedrawThread delayedThread;

    RedrawRunnable(DelayedRedrawThread delayedRedrawThread) {
        this.delayedThread = delayedRedrawThread;
    }

    public final void run() {
        this.delayedThread.redrawTarget.view.setBackgroundColor(0);
        this.delayedThread.redrawTarget.view.invalidate(this.delayedThread.redrawTarget.container.getLeft(), this.delayedThread.redrawTarget.container.getTop(), this.delayedThread.redrawTarget.container.getRight(), this.delayedThread.redrawTarget.container.getBottom());
    }
}
