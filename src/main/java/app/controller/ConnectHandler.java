/*
 * Handles the "getfirstpage" connection request. It runs version checks before the call, and
 * ConnectTask builds the request and sends it through this handler. Status codes from the call are
 * mapped to event codes in toEventCode, and handleEvent maps them back to failure or success
 * handling. finishProcessing may queue a FinishSaveElement, which DocumentCommandHandler turns
 * into controller.prepareState().
 */
package app.controller;

import app.config.StartupState;
import app.config.VectorDataSource;
import app.session.commands.FinishSaveElement;
import app.task.TypedTask;
import model.ElementList;
import ui3.ViewNode;

import java.util.Vector;

public class ConnectHandler extends AbstractTaskHandler {
	final StartupState settings;
	final boolean legacyAllowed;

	public ConnectHandler(ApplicationController controller2, ViewNode view, int viewStatus, String title, StartupState settings2, boolean legacyAllowed2) {
		super(controller2, view, viewStatus, title);
		controller = controller2;
		settings = settings2;
		legacyAllowed = legacyAllowed2;
	}

	public ConnectHandler(ApplicationController controller2, ViewNode view, StartupState settings2, boolean legacyAllowed2) {
		// Defaults viewStatus to 3 and title to "button".
		this(controller2, view, 3, "button", settings2, legacyAllowed2);
		controller = controller2;
	}

	@Override
	public boolean requiresCompatibility() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "getfirstpage";
	}

	@Override
	public int toEventCode(int statusCode) {
		int result;
		// -3 maps to 16777217, which handleEvent has no case for, so it ends up in
		// handleCommonEvents.
		switch (statusCode) {
		case -3:
			result = 16777217;
			break;
		case -2:
			result = 16777218;
			break;
		case 200:
			result = 16777219;
			break;
		default:
			result = 16777220;
			break;
		}
		return result;
	}

	@Override
	public TypedTask createTask() {
		// Each call builds a new ConnectTask bound to this handler, which the task later casts
		// back to ConnectHandler.
		return new ConnectTask(controller, resolveWidgetType(captureContext()), getListener(), this);
	}

	@Override
	public void handleEvent(ViewNode view, int eventCode) {
		switch (eventCode) {
		case 16777218:
			handleFailedCall("NO_ROUTE_TO_HOST", 101);
			break;
		case 16777220:
			handleFailedCall("CONNECT_FAILED", 103);
			break;
		case 16777219:
			handleSuccessfulCall("CONNECT_SUCCESS", view);
			break;
		default:
			handleCommonEvents(view, eventCode);
			break;
		}
	}

	@Override
	public Vector getPreprocessErrors() {
		Vector errors = new Vector();

		try {
			// 301 means the first check failed. Otherwise 300 is added when legacy is allowed and
			// the 12 check fails, and 61 is added when needsVersionCheck holds. A version that
			// cannot be determined is treated as too old and adds the same code.
			if (VersionChecker.isVersion10089()) {
				try {
					if ((!VersionChecker.isVersion12()) && (legacyAllowed)) {
						errors.addElement(new Integer(300));
					}
				} catch (WrappedException e) {
					LogController.getInstance().log(LogController.ERROR, "ApplicationController.ConnectHandler.preProcess(): Could not determine current version of the web service. Assuming it is too old");
					errors.addElement(new Integer(300));
				}

				try {
					if (needsVersionCheck()) {
						errors.addElement(new Integer(61));
					}
				} catch (WrappedException e) {
					LogController.getInstance().log(LogController.ERROR, "ApplicationController.ConnectHandler.preProcess(): Could not determine current version of the web service. Assuming it is too old");
					errors.addElement(new Integer(61));
				}

			} else {
				errors.addElement(new Integer(301));
			}
		} catch (WrappedException e) {
			LogController.getInstance().log(LogController.ERROR, "ApplicationController.ConnectHandler.preProcess(): Could not determine current version of the web service. Assuming it is too old");
			errors.addElement(new Integer(301));
		}

		// Returns null rather than an empty vector when there are no errors.
		return errors.size() > 0 ? errors : null;
	}

	@Override
	public void finishProcessing() throws FileTransferResetException {
		try {
			if (needsVersionCheck()) {
				ElementList list = new ElementList();
				list.addElement(new FinishSaveElement());
				dispatchCommands(list);
			}
		} catch (WrappedException e) {
			// An undeterminable version is treated like an old one, so the finishing command is
			// still dispatched.
			ElementList list = new ElementList();
			list.addElement(new FinishSaveElement());
			dispatchCommands(list);
		}
	}

	public StartupState getSettings() {
		return settings;
	}

	boolean needsVersionCheck() throws VersionException {
		// True only when settings exist, their data source is a VectorDataSource and the 11
		// version check fails.
		return (settings != null && settings.getHolder().getDataSource() instanceof VectorDataSource && !VersionChecker.isVersion11());
	}

	public ApplicationController controller;
}
