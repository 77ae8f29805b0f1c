/*
 * Callback that ArchiveProgressTimerTask notifies once its scheduled delay has elapsed.
 */
package app.archive;

public abstract interface ArchiveProgressListener {
	public abstract void onProgress(int progress);
}
