/*
 * Runs document operations built as AbstractHandler subclasses and returns their int results.
 * Viewing, opening and editing each create a fresh handler, run it on the Android main thread
 * through executeInMain, then clear its listeners. Saving and file lookup run directly on the
 * calling thread through a SaveHandler and FileHandler.
 */
package app.docs2;

import android.os.Looper;

import com.dornetia.Therefore.ThereforeActivity;

import app.controller.LogController;
import app.platform.FileHandler;
import app.platform.FileNameException;

import java.util.Vector;

import obverix.microedition.midlet.AbstractMidlet;

public class TheDocHandler {

	final ThereforeActivity activity;
	/**
	 * MainThreadCallback.run holds this lock while the handler computes its result.
	 */
	final Object lock = new Object();

	TheDocHandler() {

		activity = (ThereforeActivity) AbstractMidlet.app;

	}

	int openFor(final String uri, final boolean screen) {
		AbstractHandler handler = new AdobeReaderHandler(this, uri, screen);
		int result = executeInMain(handler);
		handler.clearListeners();
		return result;
	}

	int openFor(final String uri) {
		AbstractHandler handler = new OpenHandler(this, uri);
		int result = executeInMain(handler);
		handler.clearListeners();
		return result;
	}

	int openForNoCache(final String uri, final boolean readOnly) {
		AbstractHandler handler = new EditOpenHandler(this, uri, readOnly);
		int result = executeInMain(handler);
		handler.clearListeners();
		return result;
	}

	int openWith(final String uri) {
		LogController.getInstance().log(LogController.TRACE, "TheDocHandler.openWith(): openWith called on Android, defaulting to view");
		// The uri is opened with the screen flag set to true.
		return openFor(uri, true);
	}

	/**
	 * On the main thread getResult runs directly. From any other thread a MainThreadCallback is
	 * posted to the activity's handler, and the caller spins with Thread.yield until isDone turns
	 * true, then reads the stored result and detaches.
	 */
	protected int executeInMain(final AbstractHandler handler) {
		int result = -1;
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			result = handler.getResult();
		} else {
			final MainThreadCallback mainThreadCallback = new MainThreadCallback(
					this, handler);
			activity.handler.post(mainThreadCallback);
			LogController.getInstance().log(LogController.TRACE, "TheDocHandler.executeInMain(): thread posted");
			while (!mainThreadCallback.isDone()) {
				try {
					Thread.yield();
				} catch (final Exception e) {
					LogController.getInstance().log(LogController.ERROR, "Exception when calling Thread.yield(). " + e.getMessage());
				}
			}
			LogController.getInstance().log(LogController.TRACE, "TheDocHandler.executeInMain(): callback is done");
			result = mainThreadCallback.getResult();
			mainThreadCallback.detach();
		}
		return result;
	}

	/**
	 * Returns null when data is null, when the save result is not 0, or when the file name cannot
	 * be obtained.
	 */
	String saveDoc(final String uri, final Vector options,
			final byte[] data) {
		String fileUri = null;
		if (data != null) {
			SaveHandler saveController = new SaveHandler(this, uri, options,
					data);
			if (saveController.getResult() == 0) {
				try {
					fileUri = saveController.getFileName();
				} catch (final FileNameException e) {
					LogController.getInstance().log(LogController.ERROR, "TheDocHandler.saveDoc(): cannot get file uri");
				}

			}
			saveController.clearListeners();
		}
		return fileUri;
	}

	void stop() {
	}

	/**
	 * The second argument is the document's file name, looked up under the given options.
	 */
	String getUriFromVector(final Vector options,
			final String uri) throws FileNameException {

		return FileHandler.getInstance().getExistingFileUri(options,
				uri);
	}

	void close() {

	}

}
