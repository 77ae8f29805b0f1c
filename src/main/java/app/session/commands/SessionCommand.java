/*
 * Abstract base for session commands, adding nothing to NamedElement.
 */
package app.session.commands;

public abstract class SessionCommand
    extends NamedElement {
}
