/*
 * Routes each incoming command by its name to one of two handlers, and keeps the list of
 * credential listeners that the credentials handler notifies. Both handlers are registered in the
 * constructor with a back reference to this dispatcher. reset drops the handlers and releases the
 * shared session state.
 */
package app.session;

import app.controller.RequestHandler;

import app.session.commands.NamedElement;
import app.session.commands.SessionElement;

import java.util.Hashtable;
import java.util.Vector;

public class CommandDispatcher implements RequestHandler {
	public Vector listeners = new Vector();
	final Hashtable handlers = new Hashtable();

	public CommandDispatcher() {
		handlers.put("createSession",new CreateSessionHandler(this));
		handlers.put("sendCredentials",new SendCredentialsHandler(this));
	}

	public void reset() {
		handlers.clear();
		// SessionState.release also clears the singleton reference, so the next getInstance call
		// builds a fresh, initialized state.
		SessionState.getInstance().release();
	}

	// looks up the handler registered under the command's name
	@Override
	public void executeCommand(NamedElement command) {
		// The lookup uses the exact command name. Only commands that are SessionElement instances
		// are passed on; any other command is ignored.
		CommandHandler handler = (CommandHandler)handlers.get(command.getName());
		if(command instanceof SessionElement) handler.handle((SessionElement)command);
	}

	/**
	 * Listeners are kept in the order they were added. The Vector accepts duplicates, and
	 * removeElement removes only the first matching entry.
	 */
	public void addListener(CredentialListener l) {
		listeners.addElement(l);
	}

	public void removeListener(CredentialListener l) {
		listeners.removeElement(l);
	}

}
