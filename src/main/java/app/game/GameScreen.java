package app.game;

import app.screen.ScreenBase;
import ui2.GlGraphics;

/**
 * Screen that draws each frame through draw2.
 */
public abstract class GameScreen extends ScreenBase {

	public GameScreen() {
		super(false);
		setPaused(true);
	}

	/**
	 * Draws one frame on the cached graphics and shows it; drops the cached graphics on failure.
	 */
	public void drawFrame() {
		try {
			// The graphics is acquired once and reused; any exception drops it so the next frame
			// acquires it again.
			if (frame == null) {
				frame=acquireSurface();
			}
			draw2(frame);
			render();
		} catch (Exception e) {
			frame=null;
		}
	}

	GlGraphics frame;

	public abstract void draw2(final GlGraphics g);
	
	
	@Override
	public void paintContent(GlGraphics g) {
		
	}



}
