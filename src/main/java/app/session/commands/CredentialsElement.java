/*
 * Abstract named element shared by the store and delete credentials commands.
 */
package app.session.commands;

public abstract class CredentialsElement extends NamedElement {
}
