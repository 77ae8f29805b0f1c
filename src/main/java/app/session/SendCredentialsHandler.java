/*
 * Forwards a send-credentials command to every listener registered on the dispatcher, passing the
 * command's form type. The type check runs once per listener. A command of another type therefore
 * logs one error for each listener, and nothing at all when no listener is registered.
 */
package app.session;

import app.controller.LogController;

import app.session.commands.SendCredentialsElement;
import app.session.commands.SessionElement;

import java.util.Enumeration;

	public class SendCredentialsHandler implements CommandHandler{
	public CommandDispatcher dispatcher;
	public SendCredentialsHandler(CommandDispatcher d) {dispatcher = d;} 
	@Override
	public void handle(SessionElement command) {
		// Listeners are read from the dispatcher's public vector in the order they were added.
		Enumeration e = dispatcher.listeners.elements();
		while(e.hasMoreElements()) {
			Object listener = e.nextElement();
			if(command instanceof SendCredentialsElement) {
				((CredentialListener)listener).receiveCredentials(((SendCredentialsElement)command).getFormType());
			} else {
				// log error for wrong command
				LogController.getInstance().log(LogController.ERROR,"This is not a sendcredentials command. Ignoring it");
			}
		}
	}
	}
