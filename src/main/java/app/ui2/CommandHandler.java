package app.ui2;

import app.docs.DocException;
import app.session.commands.Command;

/**
 * Subclasses of AbstractWindowCommandHandler throw DocException for a command of the wrong type.
 */
public interface CommandHandler {

	/**
	 * Executes the given command.
	 *
	 * @param command a <code>Command</code> value
	 * @exception DocException if an error occurs
	 */
	void execute(Command command) throws DocException;

} // CommandHandler
