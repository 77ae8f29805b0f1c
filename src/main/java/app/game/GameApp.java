package app.game;

import obverix.microedition.midlet.AbstractMidlet;
import ui2.Display2;

/**
 * Base application class; creates the game screen and forwards lifecycle events to it.
 */
public abstract class GameApp extends AbstractMidlet {

	public static GameApp instance;
	public static Display2 engine;
	public static boolean paused;
	public static String[] startArgs;

	/**
	 * Clears the static state so a new start begins without instance, engine or arguments.
	 */
	public static void resetStatics() {
		instance   = null;
		engine     = null;
		paused     = false;
		startArgs  = null;
	}


	public void handleEvent(final String methodName, final int void1) {
	}


	public abstract void createScreen();

	/**
	 * Stops and drops the current screen, then exits.
	 */
	@Override
	public void onPauseChanged(boolean pausedObsfuscatedOrNamedFalseIfIsNowFocused) {
		// Set before stopping so a tick still running skips drawFrame.
		paused = true;
		if (GameCore.current != null) {
			GameCore.current.onShow();
			GameCore.current.stopThread();
			GameCore.current = null;
		}
		exit();
	}

	/**
	 * Creates the screen on first start, then starts its thread.
	 */
	@Override
	public void onResume() {
		// Only the first resume creates the screen; createScreen must set GameCore.current, which
		// is used right after.
		if (GameCore.current == null) {
			createScreen();
			engine = Display2.getInstance(this);
			engine.setCurrent(GameCore.current);
		}
		GameCore.current.startThread();
		GameCore.current.resizeToContent();
	}

	@Override
	public void onPause() {
		if (GameCore.current != null) {
			GameCore.current.onShow();
		}
	}


}
