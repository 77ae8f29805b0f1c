package app.client;

import app.session.commands.NamedElement;
import model.FormatException;

/**
 * Builds command(s) based on the XML structure parsed.
 */
public interface CommandSource {

    /**
     * Returns a {@link NamedElement} instance.
     * <p/>
     * @return a {@link NamedElement} instance.
     */
    public NamedElement getCommand() throws FormatException;
}
