package app.screen;

import ui2.AbstractList;
import ui2.Display2;
import ui2.GlGraphics;
import ui2.Surface;

/**
 * Base screen that shows the current display surface and waits for it to be drawn.
 */
public abstract class ScreenBase extends AbstractList {

	protected ScreenBase(boolean hasMenu) {
	}

	public void render() {
		runLoop(0, 0, getWidth(), getVisibleHeight());
	}

	protected GlGraphics acquireSurface() {
		GlGraphics g = null;
		try {
			g = Display2.current.surface.getGraphics();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return g;
	}

	/**
	 * Shows the surface, requests a repaint and yields until the surface is no longer busy.
	 */
	public void runLoop(int x, int y, int w, int h) {

		// With no current surface nothing is shown and the call returns at once.
		Surface surface = Display2.current.surface;
		if (surface != null) {

			surface.setShown(true);
			Display2.current.repaint();

			try {

				// Yields instead of sleeping so the call returns as soon as the surface detaches;
				// an exception while polling just ends the wait.
				while (surface.isAttached()) {
					Thread.yield();
				}

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void paintContent(GlGraphics g) {
		render();
	}

}
