/*
 * Wraps Android's image-capture intent and remembers the file URI of the capture in progress.
 * startCapture sets lastUri and the capturing flag. onCaptureDone, cancel and finish reset them,
 * and cancel and finish also delete the file at lastUri. The activity is taken from
 * AbstractMidlet.app when the launcher is constructed.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dornetia.Therefore.ThereforeActivity;

import app.controller.LogController;
import app.platform.FileHandler;

import obverix.microedition.midlet.AbstractMidlet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraIntentLauncher {
	CameraIntentLauncher() {
	}

	private File fileFor(String fileName) {
		// Resolves the name inside the camera controller's storage location, and passes null
		// through for a null name.
		return (fileName != null) ? FileHandler.getInstance().getFile(CameraController.getInstance().optionsFor(-2), fileName) : null;
	}

	void reset() {
	}

	void startCapture(String fileName) throws CameraException {
		Intent imgIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// Checks that at least one installed activity can handle the intent before starting it, so
		// a missing camera app raises code 200 instead of an Android error.
		boolean safe = activity.getPackageManager().queryIntentActivities(imgIntent, 0).size() > 0;

		if (!safe) {
			throw new CameraException(200, "Intent is not save.");
		} else {
			File f = fileFor(fileName);
			Uri uri = Uri.fromFile(f);
			// Kept so that cancel or finish can later delete the partly captured file.
			lastUri = uri.toString();
			// EXTRA_OUTPUT makes the camera app write the image to this file instead of returning
			// a thumbnail.
			imgIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			capturing = true;

			// 100 is the request code that the activity's result handling receives back.
			activity.startActivityForResult(imgIntent, 100);
		}
	}

	void onCaptureDone(String uri) {
		// The uri argument is ignored; only the pending state is cleared.
		lastUri = null;
		capturing = false;
	}

	boolean hasCamera() {
		return activity.getPackageManager().hasSystemFeature("android.hardware.camera");
	}

	String formatDate(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	void checkNotOpen() {
		// Only logs; the flag is not reset here.
		if (capturing) {
			LogController.getInstance().log(LogController.ERROR, "Camera ui seems to be open although it should have been closed.");
		}
	}

	void cancel() {
		FileHandler.getInstance().deleteDocument(lastUri);
		lastUri = null;
		capturing = false;
	}

	void finish() {
		FileHandler.getInstance().deleteDocument(lastUri);
		lastUri = null;
		capturing = false;
	}

	String getImageExtension() {
		return ".jpg";
	}

	String getVideoExtension() {
		return ".mp4";
	}

	/**
	 * Static and public, so this value is shared beyond a single launcher instance.
	 */
	public static String lastUri = null;
	private final ThereforeActivity activity = (ThereforeActivity) AbstractMidlet.app;

	private boolean capturing = false;
}
