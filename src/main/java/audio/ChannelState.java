/*
 * Abstract base with per-slot arrays: 128 indexes and lengths, plus 64 track, buffer and ready
 * slots.
 */
package audio;

import ui2.BitmapTexture;

public abstract class ChannelState {

	public int indexes[] = new int[128];
	public int lengths[] = new int[128];
	public BitmapTexture tracks[][] = new BitmapTexture[64][];
	public byte buffers[][] = new byte[64][];
	public boolean ready[] = new boolean[64];

}
