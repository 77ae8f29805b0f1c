/*
 * Base for operations that produce an int result through getResult, holding a numeric state and a
 * list of CompletionListener objects. TheDocHandler builds one subclass per request, has getResult
 * run on the main thread, either directly or through a MainThreadCallback that registers itself as
 * a listener, and then calls clearListeners.
 */
package app.docs2;

import app.controller.LogController;

import java.util.ArrayList;
import java.util.Iterator;

abstract class AbstractHandler {
	private int state;
	final TheDocHandler	handler;
	private final Object lock;
	final private ArrayList listeners;

	public AbstractHandler(final TheDocHandler theDocHandler) {
		this.handler = theDocHandler;
		this.state = 0;
		this.lock = new Object();
		listeners = new ArrayList();
		LogController.getInstance().log(LogController.TRACE, "TheDocHandler.AbstractHandler.AbstractHandler(): constructor finished");
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void setState(final int state) {
		this.state = state;
	}

	public void addListener(final CompletionListener listener) {
		listeners.add(listener);
	}

	/**
	 * Listeners are called while the private lock is held; MainThreadCallback stores the flag and
	 * stops waiting once it is true.
	 */
	protected void notifyListeners(final boolean isDone) {
		synchronized (lock) {
			final Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				final CompletionListener listener = (CompletionListener) iterator
						.next();
				listener.onComplete(isDone);
			}
		}
	}

	public int getState() {
		return state;
	}

	public void removeListener(final CompletionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Does the actual work and returns its outcome code; executeInMain calls it on the main
	 * thread.
	 */
	public abstract int getResult();
}
