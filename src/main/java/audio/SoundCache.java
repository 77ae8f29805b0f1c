/*
 * Holds one shared SoundCache instance, which reset sets back to null.
 */
package audio;


public class SoundCache {
	public static SoundCache instance;

	public static void reset() {
		instance = null;
	}
}
