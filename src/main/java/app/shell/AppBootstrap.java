/*
 * Game application entry that creates the shared singletons and installs an EventDispatcher as
 * GameCore.current; on a pause change it clears that dispatcher's listeners and disposes the
 * application controller before the base handling runs.
 */
package app.shell;

import app.game.GameApp;
import app.game.GameCore;
import storage.ResourceLoader;
import audio.SampleStore;
import audio.SoundEngine;
import audio.StringTable;

/**
 * Application setup: creates the shared services and the event dispatcher.
 *
 */
public class AppBootstrap extends GameApp {
	
	@Override
	public void onPauseChanged(boolean hide) {
		EventDispatcher l = (EventDispatcher)GameCore.current;
		if(l != null) {
			l.clearListeners();
		}
		super.onPauseChanged(hide);
	}
	
	@Override
	public void createScreen() {
		instance = this;
		SoundEngine.instance = new SoundEngine();
		SampleStore.instance = new SampleStore();
		StringTable.instance = new StringTable();
		ResourceLoader.instance = new ResourceLoader();
		GameCore.current = new EventDispatcher();
	}

}
