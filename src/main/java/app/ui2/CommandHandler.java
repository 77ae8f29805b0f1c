package app.ui2;

import app.docs.DocException;
import app.session.commands.TypedElement;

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
	void execute(TypedElement command) throws DocException;

} // CommandHandler
