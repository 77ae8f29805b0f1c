/*
 * Holds a shared static int buffer that reset returns to null.
 */
package audio;

public class TrackBuffer {

	public static int buffer[] = null;

	public static void reset() {
		buffer = null;
	}

}
