/*
 * Keeps input in two sets of statics: event methods write the pending fields at any time, and tick
 * copies them into the per-frame fields at each 33 ms step before calling paint. Bit 0x1 of
 * stopFlags switches tick between running frames and waiting to resume; onShow sets it and
 * resizeToContent clears it and restarts the thread. setFlags changes the game state and, when it
 * turns on bit 0x10000000, starts a separate background thread.
 */
package app.game;

import audio.SoundEngine;

/**
 * Collects key and pointer input into per-frame state and drives the frame timing.
 */
public abstract class GameCore extends GameSettings {

	/**
	 * The one active screen shared by all classes; cleared by GameApp when paused.
	 */
	public static GameCore current;
	public static int pressedKeys;
	public static boolean fireHeld;
	public static int heldKeys;
	public static long pressTime;
	public static boolean anyFireHeld;
	public static long releaseTime;
	public static int pointerX;
	public static int pointerY;

	public static int[] touchRecords;

	public static int clipState;


	/**
	 * Written by key and pointer callbacks between frames, consumed by the next due frame in tick.
	 */
	public static int pendingPressed;
	public static int pendingHeld;
	public static boolean pointerDown;
	public static boolean pointerActive;
	public static long pendingPressTime;
	public static long pendingReleaseTime;

	public static int[] menuItems;
	public static int menuIndex;

	public static boolean frameReady = false;
	public static int frameCount;

	public static int stopFlags = 1;

	public static void resetCore() {
		current = null;
		pressedKeys = 0;
		heldKeys = 0;
		fireHeld = false;
		anyFireHeld = false;
		pointerX = 0;
		pointerY = 0;
		touchRecords = null;
		pressTime = 0L;
		releaseTime = 0L;
		clipState = 0;
		stopFlags = 1;
		menuIndex = 0;
		frameReady = false;
		pendingPressed = 0;
		pendingHeld = 0;
		pointerDown = false;
		pointerActive = false;
		pendingPressTime = 0L;
		pendingReleaseTime = 0L;
		frameCount = 0;
		menuItems = null;
	}

	public void setFlags(int newFlags) {
		// A change is refused only when both the old and the new flags have 0x10000000 set, so a
		// running background step cannot be restarted.
		if ((flags & 0x10000000) == 0 || (newFlags & 0x10000000) == 0) {
			prevFlags = flags;
			flags = newFlags;
			if ((flags & 0x10000000) != 0) {
				// This thread is not gameThread, so GameLoop.run calls onBackground once and then
				// clears the bit.
				Thread t = new Thread(this);
				// MAX_PRIORITY / 2 is 5, the normal Java thread priority.
				t.setPriority(Thread.MAX_PRIORITY / 2);
				t.start();
			}
		}
	}

	@Override
	public void onPointerDrag(int x, int y) {
		// Drags only count while the pointer is down.
		if (pointerActive) {
			pointerX = x;
			pointerY = y;
		}
	}

	@Override
	public void setKeyStateAt(int x, int y, boolean down) {
		if (!down) {
			pointerActive = false;
		} else {
			pointerDown = true;
			pointerActive = true;
		}
		pointerX = x;
		pointerY = y;
	}

	@Override
	public void setKeyState(int id, boolean down) {
		if (id != -1) {
			// 8192 is not stored as a bit; a press calls onShow and its release is ignored.
			if (id == 8192) {
				if (down) {
					onShow();
				}
			} else {
				if (down) {
        			// A press sets both masks; a release clears only the held one. A tap of id 4
        			// within one frame leaves pressed 4, held 0, and tick still reports heldKeys 4
        			// for that frame.
        			pendingPressed |= id;
					pendingHeld |= id;
				} else {
					pendingHeld &= ~id;
				}
			}
		}
	}

	public void sleepOrYield(int ms) {
		try {
			if (ms <= 0) {
				Thread.yield();
			} else {
				Thread.sleep(ms);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResize(int compX, int compY) {
		onPointerMove(compX, compY);
	}

	public synchronized void paint() {
	}

	@Override
	public void onShow() {
		// Bit 0x1 of stopFlags marks stopped, so repeat calls do nothing until resizeToContent clears
		// it; stopFlags starts at 1, so this only acts after a resume.
		if (flags != 0 && (stopFlags & 1) == 0) {
			// resizeToContent clears only bit 0x1, so bit 0x10 stays set once any stop has
			// happened.
			stopFlags |= 0x11;
			stopThread();
			if (SoundEngine.instance != null) {
				SoundEngine.instance.close();
			}
			if (SoundEngine.instance != null) {
				SoundEngine.instance.setDeadline(0);
			}
		}
	}

	@Override
	public void resizeToContent() {
		// Input is cleared before the thread starts so keys from before the stop are not replayed;
		// startThread does nothing if a thread already runs.
		stopFlags &= ~1;
		resetState();
		startThread();
	}

	public void resetState() {
		heldKeys = 0;
		pressedKeys = 0;
		pendingHeld = 0;
		pendingPressed = 0;
		fireHeld = false;
		anyFireHeld = false;
		pressTime = 0;
		releaseTime = 0;
		pointerDown = false;
		pointerActive = false;
		pendingPressTime = 0;
		pendingReleaseTime = 0;
	}


	public void stop() {
		stopThread();
		// Requires GameApp.instance to be set.
		GameApp.instance.onPauseChanged( true);
	}

	/**
	 * Runs due frames at 33 ms steps (skipping ahead when more than two are behind),
	 * then sleeps until the next frame is due.
	 */
	@Override
	public void tick() {

		long time = System.currentTimeMillis();
		// A hidden screen stops; a stopped screen that is shown resumes; only a running, shown
		// screen advances frames.
		if (!this.isShown()) {
			onShow();
		} else if ((stopFlags & 1) != 0) {
			if (this.isShown()) {
				resizeToContent();
			}
		} else {
			long diff = (time - lastFrameTime);
			int index = 0;
			// With lastFrameTime and nextFrameTime 1000 and time 1070: frames at 1033 and 1066
			// run, diff falls to 4, which is under the next 33 step, so the loop ends.
			while (diff > 0) {
				// Evaluates to 33, the frame step in ms.
				int totalElapsed = 0xff & 33;
				long deadline = nextFrameTime + totalElapsed;
				long delta = deadline - lastFrameTime;
				if (diff >= delta) {
					// A third due frame drops the backlog: the schedule restarts at now instead of
					// running more frames.
					if (++index > 2) {
						nextFrameTime = time;
						diff = 0;

					} else {
						// Latches one frame of input; heldKeys includes this frame's presses and
						// pendingPressed is cleared while held bits persist.
						this.pressedKeys = this.pendingPressed;
						this.heldKeys = this.pendingHeld | this.pendingPressed;
						this.pendingPressed = 0;
						this.fireHeld = this.pointerDown;
						this.anyFireHeld = this.pointerActive | this.pointerDown;
						this.pointerDown = false;
						this.pressTime = this.pendingPressTime;
						this.releaseTime = this.pendingReleaseTime | this.pendingPressTime;
						this.pendingPressTime = 0L;
						frameReady = true;
						// Measured for each frame: a frame can wait long for its draw (the first
						// one waits for the first layout), and the next one must see the new size.
						updateScreenMetrics();
						paint();
						nextFrameTime += totalElapsed;
						lastFrameTime += delta;
						diff -= delta;
					}
				} else {
					diff = 0;
				}
			}
			// The next call measures from now, while nextFrameTime keeps the schedule, so the gap
			// 1066 to 1070 shortens the next step to 29.
			lastFrameTime = time;

			// Clears a sound deadline once it has passed.
			if (SoundEngine.deadline != 0 && SoundEngine.deadline < time && SoundEngine.instance != null) {
				SoundEngine.instance.setDeadline(0);
			}

			if (flags != 0 && !GameApp.paused && frameReady) {
				drawFrame();
			}
		}
		this.sleepOrYield(1);

		// Sleeps three quarters of the time left to the frame after next, capped at 30 ms: next
		// 1066, now 1070 gives 29 * 3 >> 2 = 21.
		long ahead = (((nextFrameTime + 33) - System.currentTimeMillis())*3) >> 2;
		if (ahead > 0) {
			sleepOrYield((int) Math.min(ahead, 30));
		}
	}

}
