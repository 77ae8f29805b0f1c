/*
 * Timer task that repaints its screen on each run; TimedScreen runs it every 100 ms.
 */
package ui2;

import java.util.TimerTask;

final class ScreenTickTask extends TimerTask {

    private TimedScreen screen;

    ScreenTickTask(TimedScreen item) {
        screen = item;
    }

    @Override
    public final void run() {
        screen.repaint();
    }
}
