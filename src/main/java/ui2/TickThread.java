/*
 * Background loop that sleeps 100 ms per pass and calls rebuildMenus once ticks turns positive,
 * ending when running is cleared or the screen's released or handled flags change. Starting at -5,
 * the first call comes after six passes, about 600 ms.
 */
package ui2;

final class TickThread extends Thread {

    private TimedScreen screen;
    /**
     * TimedScreen resets this from its own thread to restart the delay.
     */
    int ticks = -5;
    boolean running = true;

    TickThread(TimedScreen item) {
        screen = item;
    }

    @Override
    public final void run() {
        while (running && screen.released && !screen.handled) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ticks++;

            if (ticks > 0) {
                screen.rebuildMenus();
            }
        }
    }
}
