/*
 * Keeps audio player state in arrays indexed by stream id, plus static pause and deadline times.
 * setDeadline passes a millisecond timer to the game engine and records when it expires, and reset
 * clears the statics for a new session.
 */
package audio;

import app.game.GameApp;
import android.media.MediaPlayer;

import java.io.InputStream;

public class SoundEngine {

	public static SoundEngine instance;
	public int volume = 100;
	public static long pauseTime = 0L;
	public static long deadline = 0L;
	public int markers[] = {
		0x2321414D, 0xffffffff, 0x4d546864, 0xffffffff, 0x52494646, 0xffffffff, 0x63616666, 0xffffffff, 0x4f676753, 0xffffffff, 0x56414770, 0xffffffff,
		0x4d4d4d44, 0xffffffff
	};
	public String mimeTypes[] = {
		"audio/amr", "audio/midi", "audio/x-wav", "audio/x-caf", "application/ogg", "audio/x-vag", "application/vnd.smaf", "audio/mpeg"
	};
	public byte dataChunks[][] = new byte[0][];
	public InputStream streams[] = null;
	public int lengths[] = new int[0];
	public MediaPlayer players[] = new MediaPlayer[0];
	public int positions[] = new int[0];
	public int states[] = new int[0];

	public static void reset() {
		instance = null;
		pauseTime = 0L;
		deadline = 0L;
	}

	/**
	 * Example: 500 at time T stores T + 500, while zero or below stores 0 but is still passed to
	 * setTimer.
	 */
	public void setDeadline(int deadline) {
		GameApp.engine.setTimer(deadline);
		if (deadline > 0)
			SoundEngine.deadline = System.currentTimeMillis() + (long) deadline;
		else
			SoundEngine.deadline = 0L;
	}

	public void close() {
	}

	public void stopPlayer(int streamId) {
		if (players[streamId] != null)
			try {
				// Position is cleared before stop, and exceptions from stop are ignored.
				positions[streamId] = 0;
				players[streamId].stop();
			} catch (Exception _ex) {
			}
	}
}
