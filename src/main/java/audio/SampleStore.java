/*
 * Holds the shared SampleStore instance and sample array, both cleared by reset.
 */
package audio;

public class SampleStore extends ChannelState {

	public static SampleStore instance;
	public static short samples[] = null;

	public static void reset() {
		instance = null;
		samples = null;
	}

}
