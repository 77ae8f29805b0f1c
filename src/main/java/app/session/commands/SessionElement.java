/*
 * Abstract named base for session elements; it declares no members.
 */
package app.session.commands;

public abstract class SessionElement extends NamedElement {
}
