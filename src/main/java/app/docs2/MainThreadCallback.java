/*
 * Runnable that TheDocHandler.executeInMain posts to the main thread. run calls the owner's
 * getResult under the handler's lock and stores the value while the posting thread polls isDone.
 * The constructor registers this object with the owner and detach unregisters it; done takes the
 * flag passed to onComplete.
 */
package app.docs2;

class MainThreadCallback extends Thread implements CompletionListener {
	private int result;
	private boolean done;
	private final Object lock;
	final TheDocHandler handler;
	private final AbstractHandler owner;

	public MainThreadCallback(final TheDocHandler theDocHandler,
			final AbstractHandler owner) {
		result = 0;
		lock = new Object();
		this.handler = theDocHandler;
		this.owner = owner;
		owner.addListener(this);
	}

	public void detach() {
		owner.removeListener(this);
	}

	@Override
	public void onComplete(final boolean isException) {
		synchronized (lock) {
			done = isException;
		}
	}

	public boolean isDone() {
		synchronized (lock) {
			return done;
		}
	}

	public int getResult() {
		return result;
	}

	@Override
	public void run() {
		synchronized (handler.lock) {
			result = owner.getResult();
		}
	}
}
