/*
 * Contract for an action that CommandDispatcher runs on a SessionElement whose name the action was
 * registered under.
 */
package app.session;

import app.session.commands.SessionElement;

public interface CommandHandler{
	void handle(SessionElement sc);
}
