/*
 * Adds an empty onIdle hook that startThread calls before starting the thread.
 */
package app.game;

public abstract class ScreenAdapter extends DisplayScreen {


	public void onIdle() {		
	}


}
