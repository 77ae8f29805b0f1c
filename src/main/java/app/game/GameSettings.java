/*
 * Holds four static text fields shared by all screens, cleared together by resetTexts.
 */
package app.game;

/**
 * Static text fields of the game.
 */
public abstract class GameSettings extends GameLoop {

	public static String titleText;
	public static String helpText;
	public static String menuText;
	public static String statusText;


	public static void resetTexts() {
		titleText=null;
		helpText=null;
		menuText=null;
		statusText=null;
	}
	
}
