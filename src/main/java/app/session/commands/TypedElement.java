/*
 * Abstract named element that ParentElement and ResultElement extend; it adds no members.
 */
package app.session.commands;

public abstract class TypedElement extends NamedElement {
}
