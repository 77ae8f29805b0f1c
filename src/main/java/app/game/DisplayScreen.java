/*
 * Holds the screen size and display density in statics shared by all screens, refreshed each frame
 * from the current screen. Density defaults to 125 until a system property is read once.
 */
package app.game;

import com.dornetia.Therefore.xyzApplication;

/**
 * Keeps the current screen size and the display density.
 */
public abstract class DisplayScreen extends GameScreen {

	public static int screenWidth;
	public static int screenHeight;
    public static int dpi = 125;

	public static void resetScreenMetrics() {
		screenWidth=0;
		screenHeight=0; 
		dpi = 125;
	}
	
	public boolean dpiLoaded;

	public void updateScreenMetrics() {
		screenWidth      = getWidth();
		screenHeight     = getVisibleHeight();
	        if (!dpiLoaded) {
	            try {
	                // Marked loaded before parsing, so a missing or malformed property is not
	                // retried and dpi keeps its value; Math.abs turns a negative reading positive.
	                dpiLoaded = true;
	                dpi = Math.abs(Integer.parseInt(xyzApplication.getSystemProperty("mobiledesigner.display.ppi")));
	            } catch (Exception e) {
	            }
	        }
	}
	
}
