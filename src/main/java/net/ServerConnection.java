package net;

import app.controller.LogController;
import app.http.HttpRequest;
import app.platform.PlatformFacade;

/**
 * An object that holds the logic for opening a connection to
 * the server and executing commands.
 */

public class ServerConnection {
    private boolean cancelled = false;
    private HttpRequest response;
    /**
     * Guards the cancelled flag and the response handoff so that cancel() from another thread is
     * seen by connect().
     */
    private final Object lock;

	private byte[] responseData;

	public ServerConnection() {
		lock = new Object();
	}

	private boolean isCancelled() {
		synchronized (lock) {
			return cancelled;
		}
	}

	/**
	 * Opens the connection to the server and sends the given command.
	 *
	 * @param url The url to be called to retrieve data.
	 * @param command The data to be passed to the web service method
	 * @param headers additional headers to be used for opening the connection.
	 * @return The HTTP response code, -3 if cancelled, -2 if the host is not valid
	 */
	public int connect(String url, byte[] command, String[] headers) {

		// Stays 0 when the request throws, so callers then get 0 rather than an HTTP code or
		// -2/-3.
		int errorCode = 0;

		if (!isCancelled()) {

			String hostName = PlatformFacade.getHostNameForValidation(url);

			if (StringValidator.isValid(hostName)) {

				try {
					response = HttpRequest.sendRequest(url, 0, command, headers);

					// Blocks, polling every 50 ms, until response.cancelled becomes true; cancel()
					// is one place that sets it. An interrupt (the task runner being killed) ends
					// the wait and is kept, so the caller's own wait for the main thread ends too.
					do {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ex) {
							Thread.currentThread().interrupt();
							break;
						}
					} while (response.cancelled == false);

					LogController.getInstance().log(LogController.TRACE, "ServerConnection.run(): response code " + response.responseCode);

					// Any non-200 code stores an empty array rather than the body.
					if (response.responseCode != 200) {
						responseData = new byte[0];
					} else {
						responseData = response.responseBody;
					}

					errorCode = response.responseCode;
				} catch (Throwable e) {
					LogController.getInstance().log(LogController.ERROR, "ServerConnection.connect(): exception while connecting" + e.getMessage(), e);
				}
			} else {
				errorCode = -2;
			}
		} else {
			LogController.getInstance().log(LogController.TRACE, "ServerConnection.connect(): connection has been cancelled");
			errorCode = -3;
		}

		return errorCode;
	}

	/**
	 * Null until a connect() call completes; empty for non-200 responses.
	 */
	public byte[] getResponseData() {
		return responseData;
	}

	/**
	 * Cancels the connection
	 */
	public void cancel() {
		synchronized (lock) {
			cancelled = true;

			// response is null until the request has been sent; cancelling before that only sets
			// the flag, which makes connect() return -3.
			if (response != null) {
				response.cancelled = true;
			}

			LogController.getInstance().log(LogController.TRACE, "ServerConnection.doCancelPage(): cancelled the conection");

		}
	}
}
