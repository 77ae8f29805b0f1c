/*
 * Holds the game state flags and frame times in statics shared by all screens, and runs tick in a
 * loop on a single game thread. stopThread only clears gameThread, so the loop ends after its
 * current tick; startThread creates a new thread only when none is recorded.
 */
package app.game;

/**
 * Logic behind keeping the main game thread running.
 */
public abstract class GameLoop extends KeyMappedScreen implements Runnable {


	public static int flags;
	public static int prevFlags;
	public static long nextFrameTime;
	public static long lastFrameTime;
	public static Thread gameThread;

	public static void resetLoop() {
		flags=0;
		prevFlags=0;
		nextFrameTime=0;
		lastFrameTime=0;
		gameThread=null;
	}
	
	public abstract void tick();

	@Override
	public void run() {
		Thread cg = Thread.currentThread();
		// The loop condition rechecks gameThread each pass, so a newer thread started later ends
		// this one.
		if (cg == gameThread) {
			do {
				tick();
			} while (gameThread == cg);
		} else if ((this.flags & 0x10000000) != 0) {
			onBackground();
			this.flags &= 0xefffffff;
		}
	}

	public void onBackground() {
	}

	public void startThread() {
		if (gameThread == null) {
			// Hooks run on the caller's thread before the game thread starts; the frame clock is
			// reset after start().
			onResize();
			onIdle();
			gameThread = new Thread(this);
			gameThread.setPriority(Thread.MIN_PRIORITY);
			gameThread.start();
			nextFrameTime = System.currentTimeMillis();
			lastFrameTime = nextFrameTime;
		}
	}

	public void stopThread() {
		gameThread = null;
	}
	

}
